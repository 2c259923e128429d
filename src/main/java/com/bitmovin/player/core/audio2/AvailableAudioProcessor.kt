/*
 * Turns the store's audio state into source events that report added and removed audio tracks and
 * audio qualities. The init block watches the connection state. While connected, a collector
 * follows the store's track list and selected track. While disconnected, a collector follows the
 * per-source track qualities that match the active content id. On each update, emitTrackChanges
 * compares the new track-to-qualities map with the state saved from the previous update, emits
 * events for the differences, and then the collector overwrites that saved state.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.mediasource.MediaSourceIdMatcher
import com.bitmovin.player.core.store.PlayerStore2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AvailableAudioProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore2,
    private val eventEmitter: EventEmitter3,
) : Disposable {
    /**
     * Every collector is launched in this scope, so cancelling it in dispose stops all of them.
     */
    private val scope = scopeProvider.createMainScope()

    private var localTracksJob: Job? = null
    private var remoteTracksJob: Job? = null

    /**
     * Track-to-qualities map saved from the last local update; remote updates clear it.
     */
    private var trackQualities: Map<AudioTrack, List<AudioQuality>> = emptyMap()

    /**
     * Tracks saved from the last remote update; local updates clear it. Together with
     * trackQualities, these form the baseline that currentTrackQualities returns.
     */
    private var tracks: List<AudioTrack> = emptyList()
    /**
     * Qualities of the selected track from the last update; emitQualityChanges compares new
     * qualities against these.
     */
    private var qualities: List<AudioQuality> = emptyList()

    init {
        scope.launch {
            store.internalConnection.connectionState.flow.collect { connectionState: ConnectionState ->
                when (connectionState) {
                    ConnectionState.Connected -> {
                        // Cancelling the other mode's job first keeps two collectors from writing
                        // the shared state fields at the same time.
                        localTracksJob?.cancel()
                        remoteTracksJob = scope.launch {
                            continuouslyProcessRemoteAudioTracks()
                        }
                    }

                    ConnectionState.Disconnected -> {
                        remoteTracksJob?.cancel()
                        localTracksJob = scope.launch {
                            continuouslyProcessLocalAudio()
                        }
                    }
                }
            }
        }
    }

    /**
     * Known track qualities, extended by the known tracks which map to an empty list of qualities.
     */
    private val currentTrackQualities
        get() = trackQualities + tracks.associateWith { emptyList<AudioQuality>() }

    override fun dispose() {
        scope.cancel()
    }

    private suspend fun continuouslyProcessRemoteAudioTracks() {
        combine(
            store.audioState.audioTrackList.flow,
            store.audioState.audioTrack.flow,
        ) { availableAudioTracks, selectedAudioTrack ->
            availableAudioTracks to selectedAudioTrack
        }.collect { (availableAudioTracks, selectedAudioTrack) ->
            val selectedTrackQualities = buildMap {
                // Remote tracks carry no quality data, so each track maps to an empty list. In
                // this mode, quality events can therefore only report the removal of earlier
                // qualities.
                availableAudioTracks.forEach { audioTrack ->
                    put(audioTrack, emptyList<AudioQuality>())
                }
            }

            // This must run before the state fields below are overwritten, because the diff reads
            // them as the previous state.
            emitTrackChanges(selectedTrackQualities, selectedAudioTrack)

            // Clearing the local fields makes currentTrackQualities reflect only the remote tracks
            // on the next pass.
            trackQualities = emptyMap()
            tracks = availableAudioTracks
            qualities = emptyList()
        }
    }


    private suspend fun continuouslyProcessLocalAudio() {
        combine(
            store.audioState.activeContentId.flow,
            store.audioState.trackQualitiesBySourceId.flow,
            store.audioState.audioQualityBySourceId.flow,
        ) { activeSourceId, qualitiesBySource, qualityBySource ->
            // Picks the audio data of the first source that matches the active one
            val matchedSourceId =
                qualitiesBySource.keys.firstOrNull { sourceId ->
                    MediaSourceIdMatcher.matchesMediaSourceId(sourceId, activeSourceId)
                }

            (matchedSourceId?.let { qualitiesBySource[it] } ?: emptyMap()) to
                (matchedSourceId?.let { qualityBySource[it] })
        }
            .collect { (trackQualitiesBySource, qualityBySource) ->
                emitTrackChanges(trackQualitiesBySource, qualityBySource?.track)

                // A source that matches nothing gives an empty map, so every previously known
                // track is reported as removed.
                trackQualities = trackQualitiesBySource
                tracks = emptyList()
                // This is empty when no source matched, when nothing is selected, or when the
                // selected track is missing from the map.
                qualities = qualityBySource?.let { trackQualitiesBySource[it.track] } ?: emptyList()
            }
    }

    private fun emitTrackChanges(selectedTrackQualities: Map<AudioTrack, List<AudioQuality>>, selectedAudioTrack: AudioTrack?) {
        // Tracks are compared by key only. For example, if the previous tracks are {A,B} and the
        // new ones are {B,C}, A is removed, C is added, and one AudioTracksChanged event is
        // emitted with [A,B] and [B,C]. A kept track whose qualities changed produces no track
        // events.
        val previousTrackQualities = currentTrackQualities
        val removedTrackQualities = previousTrackQualities - selectedTrackQualities.keys
        val addedTrackQualities = selectedTrackQualities - previousTrackQualities.keys

        // The playback time is read once, so all Audio added or removed events from this pass
        // share the same time.
        val playbackTime = store.playbackState.currentTime.value

        removedTrackQualities.keys.forEach { removedTrack ->
            eventEmitter.emit(SourceEvent.AudioTrackRemoved(removedTrack))
            eventEmitter.emit(SourceEvent.AudioRemoved(removedTrack, playbackTime))
        }

        addedTrackQualities.keys.forEach { addedTrack ->
            eventEmitter.emit(SourceEvent.AudioTrackAdded(addedTrack))
            eventEmitter.emit(SourceEvent.AudioAdded(addedTrack, playbackTime))
        }

        // The changed event fires only when the set of tracks actually differs.
        if (removedTrackQualities.isNotEmpty() || addedTrackQualities.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioTracksChanged(
                    previousTrackQualities.keys.toList(),
                    selectedTrackQualities.keys.toList(),
                ),
            )
        }

        val selectedQualities = selectedAudioTrack?.let { selectedTrackQualities[it] }.orEmpty()
        emitQualityChanges(selectedQualities)
    }

    private fun emitQualityChanges(selectedQualities: List<AudioQuality>) {
        // List subtraction drops every occurrence of each element in the other list. For example,
        // old [q1,q2] and new [q2,q3] give q1 removed, q3 added, and one AudioQualitiesChanged
        // event with both lists.
        val removedQualities = qualities - selectedQualities
        val addedQualities = selectedQualities - qualities

        removedQualities.forEach { audioQuality ->
            eventEmitter.emit(SourceEvent.AudioQualityRemoved(audioQuality))
        }

        addedQualities.forEach { audioQuality ->
            eventEmitter.emit(SourceEvent.AudioQualityAdded(audioQuality))
        }

        if (removedQualities.isNotEmpty() || addedQualities.isNotEmpty()) {
            eventEmitter.emit(
                SourceEvent.AudioQualitiesChanged(
                    qualities,
                    selectedQualities,
                ),
            )
        }
    }
}
