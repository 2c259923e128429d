/*
 * Carries a subtitle's nullable location, name and iso code.
 */
package nl.telmelia.player.library.data.stream_link.model

data class SubtitleDTO(
    val location: String?,
    val name: String?,
    val iso: String?
)
