/*
 * Holds stream metadata such as title, duration, age rating and poster, and every field is
 * nullable.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkMetaDataDTO(
    val prid: String?,
    val sourceIP: String?,
    val duration: Long?,
    val description: String?,
    val nicam: List<String>?,
    val ageRating: String?,
    val broadcaster: String?,
    val title: String?,
    val poster: String?
)
