/*
 * Serializable composer record whose id and name default to null.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

/**
 * This is not a data class, so equals compares references rather than id or name.
 */
class ClassicalComposer(val id: String? = null, val name: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 4L
    }
}
