/*
 * Serializable Body subtype carrying an Animation together with optional, nullable text.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GifBody(
    val animation: Animation,
    val text: String?
) : Body()
