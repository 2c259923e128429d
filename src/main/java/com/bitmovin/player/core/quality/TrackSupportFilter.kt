/*
 * Single-method interface that decides whether the track at an index of a track group counts as
 * supported, given the mapped track info.
 */
package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal fun interface TrackSupportFilter {
    fun isSupported(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackGroup: TrackGroup,
        trackIndex: Int,
    ): Boolean
}
