/*
 * Tracks which video qualities are available for the currently buffering source and emits events
 * when that set changes. A coroutine combines three store flows (buffering source id, the
 * per-source quality map and whether a connection is starting or active) and recomputes the list
 * on every emission. The class keeps the last list and connection flag between emissions, so each
 * change is measured against the previous one. Collection runs until dispose cancels the scope.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.isConnectingOrConnected
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.mediasource.matchesMediaSourceId
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AvailableVideoQualityProcessor(
    scopeProvider: ScopeProvider,
    store: PlayerStore,
    eventEmitter: EventEmitter,
) : Disposable {

    /**
     * Collection runs in this scope, so its flow callbacks run on whatever dispatcher the main
     * scope uses.
     */
    private val scope = scopeProvider.createMainScope()

    private var qualities: List<VideoQuality> = listOf()
    private var connected: Boolean = false

    init {
        scope.launch {
            val mediaSourceIdFlow = store.buffering.sourceId.observable
            val videoQualitiesFlow = store.buffering.videoQualities.observable
            val isConnectingFlow = store.connection.state.observable
                .map { connectionState ->
                    connectionState.isConnectingOrConnected
                }

            // Any of the three flows emitting starts a new pass, even if the resulting list is
            // unchanged.
            combine(
                mediaSourceIdFlow,
                videoQualitiesFlow,
                isConnectingFlow,
            ) { mediaSourceId, videoQualitiesMap, isConnecting -> Triple(mediaSourceId, videoQualitiesMap, isConnecting) }
                .collect { (id, videoQualitiesMap, isConnecting) ->
                    val availableVideoQualities: List<VideoQuality>? = videoQualitiesMap
                        .toList()
                        .firstOrNull { (mediaSourceId, _) ->
                            matchesMediaSourceId(
                                mediaSourceId,
                                id,
                            )
                        }?.second

                    // While connecting or connected, the list is reported as empty. A source id
                    // with no entry in the map also yields empty.
                    val newQualities = if (isConnecting) emptyList() else (availableVideoQualities ?: emptyList())
                    // After a connected pass the baseline is empty, which matches the empty list
                    // reported during that pass.
                    val oldQualities = if (connected) emptyList() else qualities

                    qualities = newQualities
                    // These must be updated before emitting, so the next pass compares against
                    // this pass's result.
                    connected = isConnecting

                    // Example: old [A,B], new [B,C] emits Removed A, Added C, then
                    // Changed([A,B],[B,C]).
                    if (oldQualities != newQualities) {
                        (oldQualities - newQualities).forEach {
                            eventEmitter.emit(SourceEvent.VideoQualityRemoved(videoQuality = it))
                        }

                        (newQualities - oldQualities).forEach {
                            eventEmitter.emit(SourceEvent.VideoQualityAdded(videoQuality = it))
                        }

                        eventEmitter.emit(SourceEvent.VideoQualitiesChanged(oldQualities, newQualities))
                    }
                }
        }
    }

    /**
     * Cancelling stops the collection, so no further quality events are emitted.
     */
    override fun dispose() {
        scope.cancel()
    }
}
