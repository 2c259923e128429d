/*
 * Groups optional stream assets, and each of these fields may be null.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkAssets(
    val subtitles: List<Subtitle>?,
    val scrubbingThumbnail: String?,
    val preRollAdUrl: String?,
)
