/*
 * Keeps the player store's video quality in step with ExoPlayer and turns store changes into
 * VideoPlaybackQualityChanged events. Two paths feed the store with a VideoQualityEvent. An
 * analytics listener does so when the video input format changes, and a coroutine re-dispatches
 * the current video format whenever the active source id changes. A second coroutine watches the
 * store's videoQuality flow and emits an event pairing the previous and new quality. Construction
 * registers all three, and dispose shuts all three down.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.service.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.StoreAction
import com.bitmovin.player.core.videoquality.FormatMapper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal class PlaybackQualityTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: ExoPlayerApi,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    /**
     * Last quality passed on in an event, used as the old value of the next event; it is null
     * until the first event.
     */
    private var videoQuality: VideoQuality? = null
    /**
     * Set by dispose so that a listener call arriving afterwards dispatches nothing.
     */
    private var released = false
    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (released) return
            if (eventTime.g != eventTime.c) return

            // The quality is built against the config of the source whose id is currently active
            // in the store.
            val videoQuality = FormatMapper.toVideoQuality(
                format,
                getCurrentSourceConfig(),
            )
            store.dispatch(StoreAction.VideoQualityEvent(videoQuality))
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        setPlaybackVideoQualityOnActiveSourceChange()
        emitVideoPlaybackQualityChangedOnStoreUpdate()
    }

    /**
     * Reads the store's active source id and returns the config of the source the source provider
     * finds for it.
     */
    private fun getCurrentSourceConfig(): SourceConfig {
        val periodId = store.playbackState.activeSourceId.value
        return sourceProvider.findSource(periodId).config
    }

    /**
     * Dispatches the quality of the current video format whenever the active source changes.
     */
    private fun setPlaybackVideoQualityOnActiveSourceChange() {
        // Runs on the main scope until dispose cancels it; while ExoPlayer has no video format
        // yet, a change of source dispatches nothing.
        scope.launch {
            store.playbackState
                .activeSourceId
                .flow
                .collect {
                    val format = exoPlayer.videoFormat ?: return@collect
                    store.dispatch(
                        StoreAction.VideoQualityEvent(
                            FormatMapper.toVideoQuality(
                                format,
                                getCurrentSourceConfig(),
                            ),
                        ),
                    )
                }
        }
    }

    /**
     * The released flag is set before the listener is removed, so the analytics callback
     * dispatches nothing once dispose has begun.
     */
    override fun dispose() {
        released = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }

    private fun emitVideoPlaybackQualityChangedOnStoreUpdate() {
        scope.launch {
            // drop(1) discards the first collected value, which is neither emitted nor stored, so
            // the first event's old quality is null.
            store.playbackState.videoQuality.flow.drop(1)
                .collect { quality ->
                    eventEmitter.emit(
                        PlayerEvent.VideoPlaybackQualityChanged(
                            videoQuality,
                            quality,
                        ),
                    )

                    // Storing after emitting chains the events: for values A, B, C, A is dropped
                    // and the events are (null, B) then (B, C).
                    videoQuality = quality
                }
        }
    }
}
