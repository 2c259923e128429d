/*
 * Serializable id and name; ClassicalPerformance copies only the name into its orchestras list.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalOrchestra(
    val id: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 9L
    }
}
