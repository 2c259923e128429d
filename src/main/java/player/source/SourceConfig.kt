/*
 * Builds a Bitmovin SourceConfig from an NPOSourceConfig and provides readers for values stored in
 * that config's metadata. The conversion picks the base config, overlays title, description,
 * poster, start options, DRM, subtitles and thumbnails, then writes string entries such as "Source
 * uniqueId" and "Source AVType". The readers parse those entries back, so they give their
 * fallbacks for any config that did not pass through toSourceConfig.
 */
package player.source

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.api.source.TimelineReferencePoint
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle
import nl.obleria.npo.domain.model.LocalServer
import app.time.NullSafety

/**
 * Offline configs reuse their prepared config. Otherwise the type is detected from the URL, and
 * when detection throws IllegalArgumentException the declared sourceType chooses it.
 */
fun NPOSourceConfig.toSourceConfig(): SourceConfig {
    val sourceConfig = when (this) {
        is NPOOfflineSourceConfig -> this.offlineSourceConfig
        else -> try {
            SourceConfig.fromUrl(this.streamUrl)
        } catch (_: IllegalArgumentException) {
        //Catch illegal argument SourceType could not be determined
            SourceConfig(this.streamUrl, when (sourceType) {
                NPOSourceType.Dash -> SourceType.Dash
                NPOSourceType.Hls -> SourceType.Hls
                NPOSourceType.Smooth -> SourceType.Smooth
                NPOSourceType.Progressive -> SourceType.Progressive
            })
        }
    }

    sourceConfig.apply {
        // Values from the NPO config take priority; a null value keeps what the base config
        // already had, such as an offline config's own title.
        title = this@toSourceConfig.title ?: this.title
        description = this@toSourceConfig.description ?: this.description

        posterSource = this@toSourceConfig.imageUrl ?: this.posterSource

        // Live streams measure startOffset from the end of the timeline, and anything other than
        // true is measured from the start.
        options = SourceOptions(
            startOffset, when {
                this@toSourceConfig.isLiveStream == true -> TimelineReferencePoint.End
                else -> TimelineReferencePoint.Start
            }
        )

        // A DRM token adds a Widevine config whose license URL passes through LocalServer.rewrite
        // and whose token travels in the X-custom-data header.
        drmToken?.let {
           drmConfig = WidevineConfig(LocalServer.rewrite("https://drm-gateway.example/authentication"))
                .apply {
                    httpHeaders = mapOf(
                        "X-custom-data" to it
                    )
                }
        }

        // The list index serves as the track id and only the first track is default, so three
        // subtitles get ids "0", "1" and "2", with "0" as the default.
        subtitleTracks = subtitles.mapIndexed { i, sub ->
            SubtitleTrack(
                sub.url, sub.iso, i.toString(), default = i == 0, label = sub.label
            )
        }

        this@toSourceConfig.thumbnailTrack?.let { url ->
            thumbnailTrack = ThumbnailTrack(url)
        }

        // Everything is stored as strings, so the readers below compare with "true" or parse
        // numbers. An expiration that does not parse as a long reads back as null.
        val internalMetadata = mapOf<String,String>(
            "Source uniqueId" to this@toSourceConfig.uniqueId,
            "Source autoplay" to autoPlay.toString(),
            "Source isLivestream" to isLiveStream.toString(),
            "Source AVType" to avType.toString(),
            "drmExpirationInSeconds" to drmExpirationInSeconds.toString(),

        )

        // Built after the assignments above, so these entries reflect the resolved title,
        // description and poster.
        val additionalMetadata = NullSafety.filterNonNullValues(mapOf<String, String?>(
            "title" to title,
            "description" to description,
            "poster" to posterSource
        ))

        // With map plus map, later entries win on duplicate keys, so internal and then additional
        // entries override caller metadata with the same name. Null caller metadata starts from an
        // empty map.
        metadata = (this@toSourceConfig.metadata ?: mutableMapOf()) + internalMetadata + additionalMetadata

        drmToken?.let {
            drmConfig = WidevineConfig(LocalServer.rewrite("https://drm-gateway.example/authentication"))
                .apply {
                    httpHeaders = mapOf(
                        "X-custom-data" to it
                    )
                }
        }
    }

    return sourceConfig

}

/**
 * A stored "audio" or "video" decides the type. A missing or other value falls back to the
 * player's qualities: any available video quality means VIDEO, otherwise AUDIO.
 */
fun Source.avTypeOfSource(): AVType {
    return this.config.metadata?.get("Source AVType")?.let {
        if(it == "audio") {
            AVType.AUDIO
        } else if (it == "video") {
            AVType.VIDEO
        } else {
            null
        }
    } ?: if(this.availableVideoQualities.isNotEmpty()) {
        AVType.VIDEO
    } else {
        AVType.AUDIO
    }
}

/**
 * Same lookup as avTypeOfSource but without a fallback, so the result is null when the entry is
 * missing or unrecognised.
 */
fun SourceConfig.avTypeOfConfig(): AVType? {
    return this.metadata?.get("Source AVType")?.let {
        if(it == "audio") {
            AVType.AUDIO
        } else if (it == "video") {
            AVType.VIDEO
        } else {
            null
        }
    }
}


/**
 * Only the exact string "true" counts; a missing entry gives false.
 */
val SourceConfig.isAutoPlay: Boolean
    get() = this.metadata?.get("Source autoplay") == "true"

fun SourceConfig.drmExpirationSeconds(): Long? {
    return  metadata?.get("drmExpirationInSeconds")?.toLongOrNull()
}

/**
 * Falls back to the stream URL when no unique id was stored.
 */
val SourceConfig.uniqueId: String
    get() = metadata?.get("Source uniqueId") ?: url

val SourceConfig.isLivestream: Boolean
    get() = this.metadata?.get("Source isLivestream") == "true"
