/*
 * Immutable headline record in which every field is nullable and defaults to null, including its
 * linked content.
 */
package nl.obleria.npo.domain.model

data class Headline(
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val tagText: String? = null,
    val cmsImage: String? = null,
    val headlineContent: HeadlineContent? = null,
)
