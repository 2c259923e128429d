/*
 * Serializable author record; every field is optional and defaults to null when absent.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys name and avatar map to authorName and authorAvatar.
 */
@Serializable
data class Author(
    @SerialName("name") val authorName: String? = null,
    @SerialName("avatar") val authorAvatar: String? = null,
    var sender: String? = null,
)
