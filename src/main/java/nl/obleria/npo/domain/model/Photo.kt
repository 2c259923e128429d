/*
 * A serializable pair of image strings: a thumbnail and the original.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    val thumbnail: String,
    val original: String,
)
