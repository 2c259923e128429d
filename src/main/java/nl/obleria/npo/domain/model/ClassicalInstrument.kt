/*
 * Serializable instrument with an optional id and name, which appears lowercased in performer
 * labels.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

class ClassicalInstrument(
    val id: String? = null,
    val name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 7L
    }
}
