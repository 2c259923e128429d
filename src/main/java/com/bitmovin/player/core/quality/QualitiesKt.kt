/*
 * Looks up the audio or video quality list stored for a period, matching the stored period keys
 * against the requested id through MediaSourceIdMatcher.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.mediasource.MediaSourceId
import com.bitmovin.player.core.mediasource.MediaSourceIdMatcher
import com.bitmovin.player.core.store.SourceState

internal fun SourceState.getAudioQualities(periodId: MediaSourceId?): List<AudioQuality>? {
    return findAudioQualities(periodId)
}

internal fun SourceState.getVideoQualities(periodId: MediaSourceId?): List<VideoQuality>? {
    return findVideoQualities(periodId)
}

private fun SourceState.findAudioQualities(periodId: MediaSourceId?): List<AudioQuality>? {
    val qualitiesState = audioQualities.value
    val periodId = qualitiesState.keys.find {
        MediaSourceIdMatcher.matchesMediaSourceId(it, periodId)
    } ?: return null

    // Both the period's audio selection and its entry in the qualities map must exist; the result
    // is the list stored under the selection's quality value, or null.
    val audioSelection = audioSelections.value[periodId] ?: return null
    val mappedTracks = audioQualities.value[periodId] ?: return null
    return mappedTracks[audioSelection.quality]
}

private fun SourceState.findVideoQualities(periodId: MediaSourceId?): List<VideoQuality>? {
    val qualitiesState = videoQualities.value
    val key = qualitiesState.keys.find { MediaSourceIdMatcher.matchesMediaSourceId(it, periodId) }
    return if (key != null) {
        videoQualities.value[key]
    } else {
        // When no key matches, the first period's list is used, or null when the map is empty.
        videoQualities.value.toList().firstOrNull()?.second
    }
}
