/*
 * Kotlinx-serializable pair of a field name and a message, both required.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Detail(
    val field: String,
    val message: String
)
