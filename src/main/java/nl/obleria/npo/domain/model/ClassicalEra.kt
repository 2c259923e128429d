/*
 * Serializable era with an optional id and name; concerts list its name.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalEra(
    val id: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 6L
    }
}
