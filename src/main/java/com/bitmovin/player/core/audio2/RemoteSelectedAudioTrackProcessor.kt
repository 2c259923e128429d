/*
 * Keeps the selected audio track in step between the local store and a cast receiver, in both
 * directions. PlayerState cast events write the received track into the store for the current
 * playback id. For each playback id, a coroutine watches that source's audio track and sends
 * changes to the remote device. The shared currentAudioTrack field lets both paths skip a track
 * that just came from the remote side.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.EventDispatcher2
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.SourceState
import com.bitmovin.player.core.store.StoreActions
import com.bitmovin.player.event.PrivateCastEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RemoteSelectedAudioTrackProcessor(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val castMessagingService: EventDispatcher2,
) : Disposable {

    private val scope = scopeProvider.createMainScope()
    private var remotePlaybackJob: Job? = null
    /**
     * Only the cast listener writes this field, while both directions read it, so a remotely
     * chosen track is never echoed back.
     */
    private var currentAudioTrack: AudioTrack? = null

    private val playerStateListener = { event: PrivateCastEvent.PlayerState ->
        val incomingAudioTrack = event.playerState.audio
        if (incomingAudioTrack != currentAudioTrack) {
            currentAudioTrack = incomingAudioTrack
            store.dispatch(StoreActions.SetAudioTrack(store.playbackState.playbackId.value, incomingAudioTrack))
        }
    }

    init {
        castMessagingService.subscribe(
            eventClass = PrivateCastEvent.PlayerState::class,
            listener = playerStateListener,
        )

        scope.launch {
            continuouslySelectActiveAudioTrackOnRemoteDevice()
        }
    }

    private suspend fun continuouslySelectActiveAudioTrackOnRemoteDevice() {
        store.playbackState.playbackId.flow().collect { playbackId ->
            remotePlaybackJob?.cancel()
            // Each new playback id cancels the watcher for the previous source, so only the
            // current source's track is forwarded.
            remotePlaybackJob = scope.launch {
                store.get(SourceState::class, playbackId).audioTrack().flow().collect {
                    if (it != currentAudioTrack) {
                        // If the track is null, a null id is sent.
                        castMessagingService.setAudio(it?.id)
                    }
                }
            }
        }
    }

    override fun dispose() {
        // The messaging service holds the listener, not the scope, so cancelling the scope alone
        // would leave it dispatching to the store.
        castMessagingService.unsubscribe(playerStateListener)
        scope.cancel()
    }
}
