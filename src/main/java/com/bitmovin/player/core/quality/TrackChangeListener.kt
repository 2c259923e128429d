/*
 * Registers an analytics listener on the player for as long as this object lives, and forwards
 * track changes for this one source. Each event is narrowed in turn by media period, by source ID
 * and by a period known to the store. Only then are its tracks handed to TrackGroupsUpdater for
 * the given TracksChangedListener. dispose must be called to unregister the listener.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.exoplayer.sourceIdForPeriod
import com.bitmovin.player.core.mediasource.MediaSourceId
import com.bitmovin.player.core.period.matches
import com.bitmovin.player.core.store.PlayerStore
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener

internal class TrackChangeListener(
    private val sourceId: String,
    private val store: PlayerStore,
    private val mediaTrackTranslator: TracksChangedListener,
    private val exoPlayer: ExoPlayerApi,
) : Disposable {

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracksInfo: Tracks) {
            // Events with no media period ID are dropped, because they cannot be mapped to a
            // source.
            val mediaPeriodId = eventTime.d ?: return
            val timeline = eventTime.timeline
            // Changes for periods of other sources are ignored, as are changes whose period has no
            // resolvable window.
            if (sourceId != timeline.sourceIdForPeriod(mediaPeriodId)) return

            val allPeriodIds = store.state.periods.value.keys
            // The first stored period ID that matches the event's period UID is used. Tracks for a
            // period the store does not know yet are dropped.
            val periodId = allPeriodIds.firstOrNull {
                it matches MediaSourceId.fromUid(mediaPeriodId.periodUid)
            } ?: return
            TrackGroupsUpdater.updateTrackGroups(
                mediaTrackTranslator,
                periodId,
                tracksInfo,
                timeline,
            )
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
