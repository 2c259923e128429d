/*
 * Converts an ExoPlayer audio Format into the player's AudioQuality and reports a source warning
 * when a format is dropped. The two internal functions hand off to private builders: one fills id,
 * bitrate label, bitrate and codecs and then replaces the label via AudioQualityConfig, and the
 * other sends a MediaFiltered warning through the DeficiencyService.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.label.AudioQualityConfig
import com.google.android.exoplayer2.Format
import java.util.UUID

internal fun createAudioQuality(format: Format, sourceConfig: SourceConfig): AudioQuality = buildAudioQuality(format, sourceConfig)

internal fun reportFiltered(deficiencyService: DeficiencyService, format: Format) = sendFilteredWarning(deficiencyService, format)

/**
 * A provisional label is bitrate/1000 by integer division (128000 gives "128kbps"), then copy
 * swaps in the label AudioQualityConfig.create derives from that provisional quality; a format
 * without an id gets a fresh random UUID, so its id differs on every call.
 */
private fun buildAudioQuality(format: Format, sourceConfig: SourceConfig) =
    AudioQuality(
        format.id ?: "${UUID.randomUUID()}",
        "${format.bitrate / 1000}kbps",
        format.bitrate,
        format.codecs
    ).let { it.copy(label = AudioQualityConfig.create(sourceConfig, it)) }

private fun sendFilteredWarning(deficiencyService: DeficiencyService, format: Format) = deficiencyService.report(
    SourceEvent.Warning(
        code = SourceWarningCode.MediaFiltered,
        message = "The audio quality with ID ${format.id}, language ${format.language}," +
            " codecs ${format.codecs} and bitrate ${format.bitrate} was filtered out of the source"
    )
)
