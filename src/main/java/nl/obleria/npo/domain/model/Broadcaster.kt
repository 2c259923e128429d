/*
 * Holds an optional broadcaster name, serializable by kotlinx.serialization and Java
 * serialization.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class Broadcaster(
    val name: String? = null
) : JavaSerializable {
    companion object {
        private const val serialVersionUID = 3L
    }
}
