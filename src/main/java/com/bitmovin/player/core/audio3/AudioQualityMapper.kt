/*
 * Declares the contract for turning one ExoPlayer audio TrackGroup, together with the selector's
 * mapped track info, into a list of AudioQuality values.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal interface AudioQualityMapper {
    fun mapToAudioQualities(trackGroup: TrackGroup, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): List<AudioQuality>
}
