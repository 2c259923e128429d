/*
 * Serializable link preview whose title, image, description and URL strings are all required.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable data class Link(
    val title: String,
    val image: String,
    val description: String,
    val url: String,
)
