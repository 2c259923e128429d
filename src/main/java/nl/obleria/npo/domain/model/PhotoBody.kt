/*
 * A Body variant that holds text plus a Photo, serialized with kotlinx.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PhotoBody(val text: String, val photo: Photo) : Body()
