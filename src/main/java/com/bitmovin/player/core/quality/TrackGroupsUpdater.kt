/*
 * Converts the Tracks from a track-change event into the TrackGroupArray form that
 * TracksChangedListener expects, and calls the listener once. The public entry point delegates
 * directly to the private dispatch step.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray

internal object TrackGroupsUpdater {
    fun updateTrackGroups(
        listener: TracksChangedListener,
        periodId: CombinedPeriodId,
        tracksInfo: Tracks,
        timeline: Timeline,
    ) {
        dispatchTrackGroups(listener, periodId, tracksInfo, timeline)
    }

    private fun dispatchTrackGroups(
        listener: TracksChangedListener,
        periodId: CombinedPeriodId,
        tracksInfo: Tracks,
        timeline: Timeline,
    ) {
        // Only each group's mediaTrackGroup is kept, in the same order. Per-track support and
        // selection flags from Tracks.Group are not passed on, and an empty Tracks gives an empty
        // array.
        val trackGroups = tracksInfo.groups
            .map { it.mediaTrackGroup }
            .toTypedArray()
        listener.onTracksChanged(
            periodId,
            TrackGroupArray(
                *trackGroups,
            ),
            timeline,
        )
    }
}
