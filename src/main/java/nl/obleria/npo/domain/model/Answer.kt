/*
 * A serializable answer; percentage defaults to null when absent from input.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val id: String,
    val text: String,
    val percentage: Float? = null,
)
