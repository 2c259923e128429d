/*
 * Serializable holder of an optional id and name for an occasion.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalOccasion(
    val id: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 8L
    }
}
