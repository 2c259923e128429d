/*
 * Builds audio tracks from track groups and reports filtered tracks as warnings. createAudioTrack
 * hands off to buildAudioTrack, which reads language, label and roles from the group's formats and
 * then lets the source's audio labeler, if set, replace the label through a private copy helper.
 * reportFilteredTrack emits a MediaFiltered source warning naming the track's language.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.mediasource.toList
import com.bitmovin.player.core.roles.toMediaTrackRoles
import com.google.android.exoplayer2.source.TrackGroup

internal fun DeficiencyService.reportFilteredTrack(track: AudioTrack) = sendFilteredWarning(track)

/**
 * Creates an audio track from a track group and the original source configuration.
 */
internal fun TrackGroup.createAudioTrack(
    sourceConfig: SourceConfig,
    id: String,
    isDefault: Boolean,
): AudioTrack = buildAudioTrack(sourceConfig, id, isDefault)

private fun TrackGroup.buildAudioTrack(
    sourceConfig: SourceConfig,
    id: String,
    isDefault: Boolean,
): AudioTrack {
    val formats = toList()
    // Language comes from the first format with a non-null j, else "unknown"; for a non-HLS source
    // it is also the label, so "en" labels the track "en".
    val language = formats.firstOrNull { it.j != null }?.j ?: "unknown"
    // Only HLS takes the label from the formats; other sources use the language as label.
    val label = when (sourceConfig.type) {
        SourceType.Hls -> formats.firstOrNull { it.h != null }?.h ?: ""
        else -> language
    }
    // Roles come from the first format with a non-null h, the same format HLS takes its label
    // from; if there is none, the track has no roles.
    val roles = formats.firstOrNull { it.h != null }?.toMediaTrackRoles() ?: emptyList()
    val track = AudioTrack("", label, id, isDefault, language, roles)
    // The labeler sees the track with its default label; without a labeler that label stays.
    val audioLabel = sourceConfig.labelingConfig.audioLabeler?.getAudioLabel(track) ?: track.label
    return track.copy(label = audioLabel)
}

private fun AudioTrack.copy(
    url: String? = this.url,
    label: String = this.label,
    id: String = this.id,
    isDefault: Boolean = this.isDefault,
    roles: List<MediaTrackRole> = this.roles,
    language: String? = this.language,
): AudioTrack = AudioTrack(url, label, id, isDefault, language, roles)

private fun DeficiencyService.sendFilteredWarning(track: AudioTrack) {
    this.emit(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            "An audio track for language ${track.language} was filtered out of the source",
        ),
    )
}
