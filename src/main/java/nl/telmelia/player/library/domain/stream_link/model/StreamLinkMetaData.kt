/*
 * Describes the content behind a stream; only prid is required, and every other field is nullable.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkMetaData(
    val prid: String,
    val sourceIP: String?,
    val durationInMillis: Long?,
    val description: String?,
    val contentDescription: ContentDescription?,
    val broadcaster: String?,
    val title: String?,
    val poster: String?,
)
