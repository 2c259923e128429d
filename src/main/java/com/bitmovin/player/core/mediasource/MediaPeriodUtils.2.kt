/*
 * Helpers that append subtitle formats to a period's track groups and find which period of a
 * timeline window belongs to a given initial period uid. Both public entry points delegate to
 * private functions that do the work.
 */
package com.bitmovin.player.core.mediasource

import android.util.Pair
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

internal object MediaPeriodUtils {
    fun TrackGroupArray.withSubtitleTracks(formats: List<Format>): TrackGroupArray =
        addSubtitleTracks(this, formats)

    fun findPeriodId(
        timeline: Timeline,
        initialPeriodUid: Any,
        window: Timeline.Window
    ): CombinedPeriodId? = findPeriodIdForWindow(timeline, initialPeriodUid, window)

    private fun findPeriodIdForWindow(
        timeline: Timeline,
        initialPeriodUid: Any,
        window: Timeline.Window
    ): CombinedPeriodId? {
        // A single-period window returns that period's uid without checking it against
        // initialPeriodUid.
        if (window.firstPeriodIndex == window.lastPeriodIndex) {
            val newPeriodUid = timeline.getUidOfPeriod(window.firstPeriodIndex)
            return CombinedPeriodId.create(newPeriodUid, initialPeriodUid)
        } else {
            for (index in window.firstPeriodIndex..window.lastPeriodIndex) {
                val newPeriodUid = timeline.getUidOfPeriod(index)
                // In a multi-period window, only Pair uids whose second element equals
                // initialPeriodUid match, and the lowest index wins. For example, with periods
                // 3..5 where only index 4 matches, index 4 is returned.
                if (newPeriodUid is Pair<*, *> && newPeriodUid.second == initialPeriodUid) {
                    return CombinedPeriodId.create(newPeriodUid, initialPeriodUid)
                }
            }
        }
        // Null means no period in the window matched, and callers then skip their update.
        return null
    }

    private fun addSubtitleTracks(
        tracks: TrackGroupArray,
        formats: List<Format>
    ): TrackGroupArray {
        // An empty format list returns the same array unchanged.
        if (!formats.isEmpty()) {
            // All formats go into one new TrackGroup appended after the existing groups, so
            // existing group indices stay the same. For example, 2 groups plus 3 formats gives 3
            // groups, the last holding 3 tracks.
            val trackGroups = (0 until tracks.length).map { tracks.get(it) }
            @Suppress("SpreadOperator") // we can safely use spread because the list is finite
            return TrackGroupArray(*(trackGroups + TrackGroup(*formats.toTypedArray())).toTypedArray())
        }
        return tracks
    }
}
