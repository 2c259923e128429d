package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.exoplayer.sourceId
import com.bitmovin.player.core.exoplayer.windowOrNull
import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.StoreActions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * Tracks media period position discontinuities and updates the multi-source playback session.
 *
 * @param store the associated playback session state, used to dispatch sub-source based playback
 * source discontinuity updates.
 *
 */
internal class PositionDiscontinuityTracker(
    val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: ExoPlayerApi,
) : Disposable {
    /**
     * On a position discontinuity, dispatches a [StoreActions.SourceTimelineEvent] with the
     * source id and the media source id of the new position.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // Nothing is dispatched when the new position has no period uid, or when its media
            // item index has no window in the current timeline.
            newPosition.periodUid?.let { periodUid ->
                eventTime.currentTimeline
                    .windowOrNull(newPosition.mediaItemIndex)
                    ?.let { timelineWindow ->
                        store.dispatch(
                            StoreActions.SourceTimelineEvent(
                                sourceId = timelineWindow.mediaItem.sourceId,
                                mediaSourceId = MediaSourceId.fromUid(periodUid),
                            ),
                        )
                    }
            }
        }
    }

    /**
     * The listener is registered on construction, so events flow from creation until dispose
     * removes this same listener instance.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
