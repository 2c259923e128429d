/*
 * Builds ExoPlayer track selection overrides from the user's audio, video and subtitle choices.
 * The internal functions are thin entry points into private helpers. Each helper finds the
 * renderer for its track type, locates the matching group or format id in the mapped track info,
 * and adds a TrackSelectionOverride to the caller's builder. Only the subtitle path also enables
 * or disables a renderer.
 */
package com.bitmovin.player.core.trackselection

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio2.TrackGroupMapper
import com.bitmovin.player.core.mediasource.MediaSourceId
import com.bitmovin.player.core.mediasource.toList
import com.bitmovin.player.core.state.AudioSourceResolver
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.videoquality.VideoQualityConstants
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Forwards unchanged. sideloadedAudioTrack is used only when the selected track's group is not
 * among the audio renderer's groups.
 */
internal fun applyAudioOverrides(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackGroupMapper: TrackGroupMapper,
    selectedAudioTrack: AudioTrack?,
    selectedAudioQuality: AudioQuality,
    sideloadedAudioTrack: AudioTrack?,
) = addAudioOverrides(
    builder,
    mappedTrackInfo,
    trackGroupMapper,
    selectedAudioTrack,
    selectedAudioQuality,
    sideloadedAudioTrack,
)

/**
 * Compares the media source id decoded from the period uid with the source's current one. Only a
 * match yields the track resolved by AudioSourceResolver; any other period gets null.
 */
private fun findAudioTrack(mediaPeriodId: MediaPeriodId, sourceState: SourceState): AudioTrack? {
    val mediaSourceId = MediaSourceId.fromUid(mediaPeriodId.periodUid)
    if (mediaSourceId == sourceState.mediaSourceId.value) {
        val audioTrack = AudioSourceResolver.resolve(sourceState)
        return audioTrack?.track
    }

    return null
}

internal fun applySubtitleOverrides(
    builder: DefaultTrackSelector.Parameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    track: SubtitleTrack?,
) = addSubtitleOverrides(builder, mappedTrackInfo, track)

internal fun applyVideoOverrides(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    videoQuality: VideoQuality,
) = addVideoOverrides(builder, mappedTrackInfo, videoQuality)

internal fun getAudioTrack(mediaPeriodId: MediaPeriodId, sourceState: SourceState): AudioTrack? {
    return findAudioTrack(mediaPeriodId, sourceState)
}

/**
 * Overrides the audio track and quality selected by the user.
 * Uses the track group of the selected track, else the one of [sideloadedTrack],
 * restricted to the selected audio quality.
 */
private fun addAudioOverrides(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackGroupMapper: TrackGroupMapper,
    selectedAudioTrack: AudioTrack?,
    selectedAudioQuality: AudioQuality,
    sideloadedTrack: AudioTrack?,
) {
    // A null track with a fixed quality still proceeds, relying on the sideloaded group.
    if (selectedAudioTrack == null && selectedAudioQuality.id == "auto") {
        return
    }

    // A candidate counts only if the mapper's group for the track id is also present among the
    // audio renderer's groups. A missing mapping gives null.
    val selectedTrackGroup = selectedAudioTrack?.let {
        mappedTrackInfo.findAudioTrackGroup(trackGroupMapper.getTrackGroupForId(it.id))
    }
    val sideloadedTrackGroup = sideloadedTrack?.let {
        mappedTrackInfo.findAudioTrackGroup(trackGroupMapper.getTrackGroupForId(it.id))
    }
    val trackGroup = selectedTrackGroup ?: sideloadedTrackGroup

    if (trackGroup == null) {
        // No suitable audio track group found
        return
    }

    // The index list is empty for "auto" or for a quality id with no matching entry; otherwise it
    // holds the single matching index.
    val trackSelectionOverride = TrackSelectionOverride(
        trackGroup,
        trackGroup.findQualityIndices(selectedAudioQuality.id),
    )
    builder.addOverride(trackSelectionOverride)
}

/**
 * Example: entries with ids a, b, c and qualityId b give [1]. For qualityId d, indexOfFirst
 * returns -1, takeIf turns that into null, and listOfNotNull yields [].
 */
private fun TrackGroup.findQualityIndices(qualityId: String): List<Int> {
    return when (qualityId) {
        "auto" -> emptyList()
        else -> listOfNotNull(
            // Index of the first format matching the quality id
            toList().indexOfFirst { audioQuality -> audioQuality.id == qualityId }
                .takeIf { it > -1 },
        )
    }
}

/**
 * Sets the selected video quality as override for the TrackSelector
 */
private fun addVideoOverrides(
    builder: TrackSelectionParameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    videoQuality: VideoQuality,
) {
    // Automatic quality adds no override; the check is equality with VideoQualityConstants.AUTO.
    if (videoQuality == VideoQualityConstants.AUTO) {
        return
    }

    // The quality id is matched against format ids of the video renderer's tracks; with no match,
    // nothing is added.
    findTrackIdentifier(mappedTrackInfo, videoQuality.id, C.TRACK_TYPE_VIDEO)
        ?.let { builder.addOverride(it.toTrackSelectionOverride()) }
}

private fun findTrackIdentifier(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    qualityId: String,
    trackType: Int,
): TrackIdentifier? {
    // Only the first renderer of this type is searched.
    val rendererIndex = mappedTrackInfo.findRendererIndex(trackType)
    if (rendererIndex == C.INDEX_UNSET) {
        return null // no renderer available to process track type
    }

    // Scans groups, then tracks, in order. Because repeat is inline, the return leaves the whole
    // function at the first format id equal to qualityId. Example: groups [[x, y], [z]] searched
    // for z give group 1, track 0.
    repeat(mappedTrackInfo.getTrackGroups(rendererIndex).length) { trackGroupIndex ->
        repeat(mappedTrackInfo.getTrackGroups(rendererIndex)[trackGroupIndex].length) { trackIndex ->
            if (mappedTrackInfo.getTrackGroups(rendererIndex)[trackGroupIndex]
                    .getFormat(trackIndex).id == qualityId
            ) {
                return TrackIdentifier(
                    mappedTrackInfo.getTrackGroups(rendererIndex)[trackGroupIndex],
                    trackIndex,
                )
            }
        }
    }

    return null
}

/**
 * Sets the selected subtitle track override for the TrackSelector
 */
private fun addSubtitleOverrides(
    builder: DefaultTrackSelector.Parameters.Builder,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    track: SubtitleTrack?,
) {
    val trackType = C.TRACK_TYPE_TEXT
    if (track == null) {
        // if user disables subtitles also disable corresponding renderer
        builder.setRendererDisabled(mappedTrackInfo.findRendererIndex(trackType), true)
        return
    }

    // if user enables subtitles enable corresponding renderer
    builder.setRendererDisabled(mappedTrackInfo.findRendererIndex(trackType), false)

    // If no text format id matches, no override is added, yet the renderer stays enabled.
    val trackIdentifier = findTrackIdentifier(mappedTrackInfo, track.id, C.TRACK_TYPE_TEXT)
    trackIdentifier?.let { builder.addOverride(it.toTrackSelectionOverride()) }
}

private fun TrackIdentifier.toTrackSelectionOverride(): TrackSelectionOverride {
    return TrackSelectionOverride(trackGroup, listOf(trackIndex))
}

/**
 * Returns the lowest renderer index whose type matches, or C.INDEX_UNSET when no renderer has that
 * type.
 */
private fun MappingTrackSelector.MappedTrackInfo.findRendererIndex(type: Int): Int {
    return (0 until rendererCount).find { rendererIndex -> getRendererType(rendererIndex) == type }
        ?: C.INDEX_UNSET
}

/**
 * Returns the audio renderer's group equal to the given one, or null when the given group is null
 * or absent; matching uses TrackGroup equality.
 */
private fun MappingTrackSelector.MappedTrackInfo.findAudioTrackGroup(trackGroup: TrackGroup?): TrackGroup? {
    val rendererIndex = findRendererIndex(C.TRACK_TYPE_AUDIO)
    val availableGroups = getTrackGroups(rendererIndex)
    // The last matching group wins
    var matchingGroup: TrackGroup? = null
    for (groupIndex in 0 until availableGroups.length) {
        if (availableGroups[groupIndex] == trackGroup) {
            matchingGroup = availableGroups[groupIndex]
        }
    }
    return matchingGroup
}
