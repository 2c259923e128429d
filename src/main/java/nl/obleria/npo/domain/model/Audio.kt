/*
 * A serializable pair of transcoded and original strings for audio.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Audio(
    val transcoded: String,
    val original: String,
)
