// Stand-in for the player vendor's source configuration (not served by any registry), with the
// fields this project sets and reads. fromUrl tells the stream type from the URL's file extension.
package com.bitmovin.player.api.source

import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack

enum class SourceType { Dash, Hls, Smooth, Progressive }

enum class TimelineReferencePoint { Start, End }

class SourceOptions(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)

open class SourceConfig(val url: String, val type: SourceType) {
    var title: String? = null
    var description: String? = null
    var posterSource: String? = null
    var options: SourceOptions = SourceOptions()
    var drmConfig: DrmConfig? = null
    var subtitleTracks: List<SubtitleTrack> = emptyList()
    var thumbnailTrack: ThumbnailTrack? = null
    var metadata: Map<String, String>? = null

    companion object {
        private val progressive = setOf("mp3", "mp4", "m4a", "aac", "ogg", "oga", "opus", "wav", "webm", "flac")

        /** Throws IllegalArgumentException when the URL's extension names no known stream type. */
        @JvmStatic
        fun fromUrl(url: String): SourceConfig {
            val path = url.substringBefore('?').substringBefore('#').lowercase()
            val type = when {
                path.endsWith(".m3u8") -> SourceType.Hls
                path.endsWith(".mpd") -> SourceType.Dash
                path.endsWith("/manifest") -> SourceType.Smooth
                path.substringAfterLast('/').substringAfterLast('.', "") in progressive -> SourceType.Progressive
                else -> throw IllegalArgumentException("Cannot tell the source type of $url")
            }
            return SourceConfig(url, type)
        }
    }
}
