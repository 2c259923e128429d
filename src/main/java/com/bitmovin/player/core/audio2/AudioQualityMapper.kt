/*
 * Declares one operation returning audio qualities grouped by audio track, built from track group
 * infos, mapped track info and a default track id.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.google.android.exoplayer2.m4_2
import com.google.android.exoplayer2.trackselection.b0_2

internal interface AudioQualityMapper {
    fun mapAudioQualities(
        trackGroupInfos: List<m4_2.a_2>,
        mappedTrackInfo: b0_2.a_2,
        defaultTrackId: String,
    ): Map<AudioTrack, List<AudioQuality>>
}
