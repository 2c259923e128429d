/*
 * Serializable Body subtype that carries a single Audio payload.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AudioBody(
    val audio: Audio
) : Body()
