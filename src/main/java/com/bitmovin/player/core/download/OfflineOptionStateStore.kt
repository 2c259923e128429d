/*
 * Tracks a download state per track, keyed by period, group and stream index. NotDownloaded is
 * never stored: setting it removes the entry, and a missing entry reads back as NotDownloaded, so
 * clear resets every track to it.
 */
package com.bitmovin.player.core.download

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey
import java.util.concurrent.ConcurrentHashMap

internal open class OfflineOptionStateStore {

    private val states = ConcurrentHashMap<TrackKey, OfflineOptionEntryState>()

    fun getState(key: StreamKey) =
        states[TrackKeyMapper.toKey(key)] ?: OfflineOptionEntryState.NotDownloaded

    fun setState(key: StreamKey, value: OfflineOptionEntryState) {
        if (value == OfflineOptionEntryState.NotDownloaded) {
            states.remove(TrackKeyMapper.toKey(key))
        } else {
            states[TrackKeyMapper.toKey(key)] = value
        }
    }

    open fun clear() {
        states.clear()
    }

}
