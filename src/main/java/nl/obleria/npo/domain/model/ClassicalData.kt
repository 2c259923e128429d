/*
 * Serializable holder of concert metadata as ready-made strings; every field is optional and null
 * by default.
 */
package nl.obleria.npo.domain.model

import java.io.Serializable

data class ClassicalData(
    val composers: String? = null,
    val orchestras: String? = null,
    val conductors: String? = null,
    val performers: String? = null,
    val performance: String? = null,
    val labelNumber: String? = null,
    val label: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this value stops earlier serialized instances from deserializing.
         */
        private const val serialVersionUID = 31L
    }
}
