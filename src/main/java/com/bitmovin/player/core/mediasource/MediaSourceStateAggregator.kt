/*
 * Turns one source's media-period callbacks and player timeline updates into source lifecycle
 * notifications, track and selection updates, and a store action. A player listener reports
 * preparation once a non-placeholder window for sourceId appears. Period callbacks pass tracks,
 * extended with the latest subtitle formats, to the translators. Three flags keep reports from
 * repeating or arriving after release. All work is posted to a main scope, and dispose must be
 * called to detach the listener and cancel pending work.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.buffer.BufferUpdateService
import com.bitmovin.player.core.source.SourceStateListener
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.exoplayer.findWindow
import com.bitmovin.player.core.exoplayer.requireWindow
import com.bitmovin.player.core.mediasource.MediaPeriodUtils.withSubtitleTracks
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.StoreActions
import com.bitmovin.player.core.quality.TrackSelectionListener
import com.bitmovin.player.core.quality.TracksChangedListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MediaSourceStateAggregator(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val exoPlayer: ExoPlayerApi,
    private val sourceStateListener: SourceStateListener,
    private val mediaTrackTranslator: TracksChangedListener,
    private val bufferUpdateService: BufferUpdateService,
    private val trackSelectionTranslator: TrackSelectionListener
) : SourceEventHandler {

    /**
     * Callbacks launch work here instead of calling listeners directly, so the work runs after the
     * callback returns. Cancelling this scope drops any work still pending.
     */
    private val scope = scopeProvider.createMainScope("MediaSourceStateAggregator")
    private var isPrepared = false
    private var isReleased = false
    private var isStateReported = false
    /**
     * Holds the latest formats, which are applied only to periods prepared afterwards.
     */
    private var subtitleFormats: List<Format> = listOf()

    private val eventListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // isPrepared is set only below and isReleased never clears, so onPrepared fires at
            // most once for this object.
            if (isPrepared || isReleased) return

            val window = timeline.findWindow(sourceId) ?: return

            // A placeholder window leaves isPrepared false, so a later timeline is checked again.
            isPrepared = !window.isPlaceholder

            if (isPrepared) {
                scope.launch {
                    sourceStateListener.onPrepared()
                }
            }
        }
    }

    init {
        exoPlayer.addListener(eventListener)
    }

    override fun onMediaPeriodCreated(mediaSource: MediaSource) {
        scope.launch { sourceStateListener.onPrepare() }
    }

    override fun onTimelineChanged(mediaSource: MediaSource, timeline: Timeline) {
        // Intentionally empty: timeline changes are handled by the player listener
    }

    override fun onMediaPeriodPrepared(initialPeriodUid: Any, mediaPeriod: MediaPeriod) {
        if (isReleased) return

        scope.launch {
            // Tracks, subtitle formats and the current timeline are all read when the coroutine
            // runs, not when the callback arrives.
            val tracks = mediaPeriod.trackGroups.withSubtitleTracks(subtitleFormats)
            updateTracks(initialPeriodUid, tracks, exoPlayer.currentTimeline)
        }
    }

    override fun onSubtitleCuesChanged(subtitleFormats: List<Format>) {
        this.subtitleFormats = subtitleFormats
    }

    private fun updateTracks(initialPeriodUid: Any, tracks: TrackGroupArray, timeline: Timeline) {
        val window = timeline.requireWindow(sourceId)
        // If no period matches, neither the track translator nor the store is updated.
        val periodIds = MediaPeriodUtils.findPeriodId(timeline, initialPeriodUid, window) ?: return

        mediaTrackTranslator.onTracksChanged(periodIds, tracks, timeline)

        // The timeline action is dispatched only for the first reported period. Release also sets
        // this flag, which blocks any dispatch after release.
        if (!isStateReported) {
            isStateReported = true
            store.dispatch(StoreActions.SourceTimelineEvent(sourceId, periodIds.playlist))
        }
    }

    override fun onTracksSelected(
        periodUid: Any,
        exoTrackSelections: Array<ExoTrackSelection?>
    ) {
        scope.launch {
            // The period uid is classified as Playlist if it is a Pair, otherwise as Source, and
            // matched against the store's source keys. The first match is used, and if none
            // matches the selection is dropped.
            val periodId = store.state.sources.value
                .keys
                .firstOrNull { it.matchesMediaSourceId(MediaSourceId.fromUid(periodUid)) }
                ?: return@launch

            trackSelectionTranslator.onTrackSelectionsChanged(exoTrackSelections, periodId)
        }
    }


    override fun onMediaPeriodReleased(mediaSource: MediaSource) {
        // Setting every flag here suppresses later timeline handling, track updates and store
        // dispatch. Track selections are not gated by these flags.
        isStateReported = true
        isReleased = true
        isPrepared = false

        scope.launch { sourceStateListener.onReleased() }
    }

    override fun reset() {
        // Reset leaves all flags untouched and only resumes loading.
        scope.launch { bufferUpdateService.continueLoading() }
    }

    override fun dispose() {
        // Removing the listener first keeps timeline callbacks from launching into the cancelled
        // scope.
        exoPlayer.removeListener(eventListener)
        scope.cancel()
    }
}
