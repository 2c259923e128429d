/*
 * Re-dispatches the active media source's current audio quality selection whenever the locally
 * preferred audio value changes, but only while the connection state is Disconnected. The init
 * block collects connection states into ConnectionStateHandler on a main scope. Disconnected
 * launches the preference-processing loop as connectionJob, Connected cancels that job, and
 * dispose cancels the whole scope.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.mediasource.MediaSourceIdMatcher
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.StoreActions
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AutoPreferredAudioQualityProcessor(
    private val sourceId: String,
    private val store: PlayerStore,
    scopeProvider: ScopeProvider
) : Disposable {

    /**
     * Every coroutine here is launched in this scope, so cancelling it in dispose stops both the
     * connection collector and any running processing job.
     */
    private val scope = scopeProvider.createMainScope()
    private var connectionJob: Job? = null

    init {
        scope.launch {
            store.playerState.connection.asFlow()
                .collect(ConnectionStateHandler())
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    /**
     * For each emission, finds the audioQualityInfos key that matches the active media source URL;
     * if no key matches or its entry is absent, that emission is skipped.
     */
    private suspend fun continuouslyProcessLocalPreferredAudio() {
        store.playbackState.localPreferredAudio.asFlow()
            .collect { localPreferredAudio ->
                val mediaSourceId = store.playbackState.audioQualityInfos.value.keys.firstOrNull { mediaSourceId ->
                    MediaSourceIdMatcher.matchesMediaSourceId(
                        mediaSourceId = mediaSourceId,
                        mediaSourceUrl = store.playbackState.activeMediaSource.value
                    )
                } ?: return@collect
                val audioQualityInfo = store.playbackState.audioQualityInfos.value[mediaSourceId] ?: return@collect

                // True when the preference is the auto quality, or when it names the current track
                // and that track's quality was auto-selected; only the first case marks the
                // dispatched selection as auto-selected.
                val shouldApplyLocalPreferredAudio =
                    localPreferredAudio == autoAudioQuality ||
                    (localPreferredAudio == audioQualityInfo.track && audioQualityInfo.isQualityAutoSelected)

                if (shouldApplyLocalPreferredAudio) {
                    store.dispatch(
                        StoreActions.SelectAudioQualityAction(
                            sourceId = sourceId,
                            mediaSourceId = mediaSourceId,
                            quality = audioQualityInfo.quality,
                            track = audioQualityInfo.track,
                            isAutoSelected = localPreferredAudio == autoAudioQuality
                        )
                    )
                }
            }
    }

    private inner class ConnectionStateHandler : FlowCollector<ConnectionState> {
        override suspend fun emit(value: ConnectionState) {
            when (value) {
                // connectionJob stays null until the first Disconnected, so a Connected state
                // before then does nothing.
                ConnectionState.Connected -> connectionJob?.cancel()
                ConnectionState.Disconnected -> {
                    connectionJob = scope.launch {
                        continuouslyProcessLocalPreferredAudio()
                    }
                }
                else -> Unit
            }
        }
    }
}
