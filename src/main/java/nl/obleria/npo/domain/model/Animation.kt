/*
 * A serializable pair of thumbnail and original strings for an animation.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Animation(
    val thumbnail: String,
    val original: String,
)
