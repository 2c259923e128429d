/*
 * Optional name and slug pair, Java-serializable without the kotlinx @Serializable annotation.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

data class CMSCategories(
    val name: String? = null,
    val slug: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 17L
    }
}
