/*
 * Groups optional subtitles, scrubbing thumbnail and preroll strings; any of them may be null.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkAssetsDTO(
    val subtitles: List<SubtitleDTO>?,
    val scrubbingThumbnail: String?,
    val preroll: String?
)
