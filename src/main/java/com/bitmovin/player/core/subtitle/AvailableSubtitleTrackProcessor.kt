/*
 * Tracks which subtitle tracks are available and emits added, removed and changed events as that
 * set moves. While disconnected, it follows the local source state by combining source, embedded
 * and added tracks. While connected, it follows the remote track list from the store. Each
 * connection change cancels one collection and starts the other, and each collection diffs its new
 * list against the stored one before replacing it. Everything runs on one main scope, which
 * dispose cancels.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.mediasource.matches
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableSubtitleTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter,
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    private var localTracks = listOf<SubtitleTrack>()
    private var remoteTracks = listOf<SubtitleTrack>()
    /**
     * Holds the local-track collection; the Connected case cancels it before starting remote
     * collection.
     */
    private var connectedJob: Job? = null
    /**
     * Holds the remote-track collection; the Disconnected case cancels it before starting local
     * collection.
     */
    private var disconnectedJob: Job? = null

    /**
     * Each collection step empties the other list, so after the first step at most one list is
     * non-empty, and this is the list the last step reported.
     */
    private val allTracks: List<SubtitleTrack>
        get() = localTracks + remoteTracks

    init {
        scope.launch {
            store.playerState()
                .connectionState()
                .flow()
                .collect(ConnectionStateCollector())
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessLocalSubtitleTracks() {
        // Recomputes whenever any of the four inputs changes. The result is the source tracks plus
        // the embedded tracks of the first media source matching the selected subtitle track ID,
        // or no embedded tracks if none matches. Because a + b - c groups as (a + b) - c, added
        // tracks are then removed from both parts.
        combine(
            store.sourceState().subtitleTrackId().flow(),
            store.sourceState().sourceSubtitleTracks().flow(),
            store.sourceState().embeddedSubtitleTracks().flow(),
            store.sourceState().addedSubtitleTracks().flow(),
        ) { subtitleTrackId, sourceSubtitleTracks, embeddedSubtitleTracks, addedSubtitleTracks ->
            sourceSubtitleTracks + (
                embeddedSubtitleTracks[
                    embeddedSubtitleTracks.keys.firstOrNull { mediaSourceId ->
                        mediaSourceId.matches(subtitleTrackId)
                    }
                ] ?: listOf()
                ) - addedSubtitleTracks
        }.collect {
            // The diff runs before the fields change, so allTracks still holds the previous list
            // when it is compared.
            emitTrackChanges(it)
            localTracks = it
            remoteTracks = listOf()
        }
    }

    private suspend fun continuouslyProcessRemoteSubtitleTracks() {
        store.sourceState().remoteSubtitleTracks().flow().collect {
            emitTrackChanges(it)
            localTracks = listOf()
            remoteTracks = it
        }
    }

    /**
     * Forced tracks are left out on both sides, so they never raise events. Example: old A, B and
     * forced F, new B, C gives SubtitleTrackRemoved and SubtitleRemoved for A, then
     * SubtitleTrackAdded and SubtitleAdded for C, then SubtitleTracksChanged([A, B], [B, C]).
     * Equal lists emit nothing.
     */
    private fun emitTrackChanges(list: List<SubtitleTrack>) {
        val oldTracks = allTracks.filterNot { it.isForced }
        val newTracks = list.filterNot { it.isForced }

        val removedTracks = oldTracks - newTracks
        val newAddedTracks = newTracks - oldTracks

        removedTracks.forEach {
            eventEmitter.emit(SourceEvent.SubtitleTrackRemoved(it))
        }
        removedTracks.forEach {
            @Suppress("DEPRECATION")
            eventEmitter.emit(SourceEvent.SubtitleRemoved(it))
        }
        newAddedTracks.forEach {
            eventEmitter.emit(SourceEvent.SubtitleTrackAdded(it))
        }
        newAddedTracks.forEach {
            @Suppress("DEPRECATION")
            eventEmitter.emit(SourceEvent.SubtitleAdded(it))
        }

        if (removedTracks.isNotEmpty() || newAddedTracks.isNotEmpty()) {
            eventEmitter.emit(SourceEvent.SubtitleTracksChanged(oldTracks, newTracks))
        }
    }

    private inner class ConnectionStateCollector : FlowCollector<ConnectionState> {
        override suspend fun emit(connectionState: ConnectionState) {
            // Connection states other than Connected and Disconnected leave the running collection
            // in place.
            when (connectionState) {
                ConnectionState.Connected -> {
                    connectedJob?.cancel()
                    disconnectedJob = scope.launch {
                        continuouslyProcessRemoteSubtitleTracks()
                    }
                }
                ConnectionState.Disconnected -> {
                    disconnectedJob?.cancel()
                    connectedJob = scope.launch {
                        continuouslyProcessLocalSubtitleTracks()
                    }
                }
                else -> {}
            }
        }
    }
}
