package com.bitmovin.player.core.audio2

import com.google.android.exoplayer2.source.TrackGroup

/**
 * Converts between track groups and string ids in both directions. An id that was never issued
 * gives no track group.
 */
internal interface TrackGroupMapper {
    fun getTrackIdForGroup(trackGroup: TrackGroup): String
    fun getTrackGroupForId(trackId: String): TrackGroup?
}
