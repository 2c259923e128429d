/*
 * Turns a StreamKey into a TrackKey made of its period, group and stream indices.
 */
package com.bitmovin.player.core.download

import com.google.android.exoplayer2.offline.StreamKey

internal object TrackKeyMapper {
    internal fun toKey(key: StreamKey) = createKey(key)

    private fun createKey(key: StreamKey) =
        TrackKey(key.periodIndex, key.groupIndex , key.streamIndex)
}
