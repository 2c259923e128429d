package com.bitmovin.player.core.audio2

import com.google.android.exoplayer2.source.a1_2

/**
 * Converts between track groups and string ids in both directions. Both results are non-null.
 */
internal interface TrackGroupMapper {
    fun getTrackIdForGroup(trackGroup: a1_2): String
    fun getTrackGroupForId(trackId: String): a1_2
}
