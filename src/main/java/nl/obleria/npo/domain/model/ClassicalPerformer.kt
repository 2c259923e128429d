/*
 * Holds a performer as a Java-serializable record whose id and name both default to null.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalPerformer(
    val id: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 11L
    }
}
