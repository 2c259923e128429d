/*
 * Keeps track selection in step with the stored audio preferences. A coroutine on a main scope
 * observes the primary and secondary preference flows and calls updateParameters on the
 * TrackSelector for each combined emission. dispose cancels the scope, which ends this
 * observation.
 */
package com.bitmovin.player.core.audio2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.trackselection.TrackSelector
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class PreferredAudioProcessor(
    private val store: PlayerStore2,
    private val trackSelector: TrackSelector,
    scopeProvider: ScopeProvider,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        scope.launch {
            // Re-applies the track selector's parameters whenever either of the two observed
            // audio preferences changes.
            store.state().primaryAudioPreference().flow().combine(
                store.state().secondaryAudioPreference().flow(),
            ) { _, _ -> }
                .collect {
                    // combine first emits only after both flows have produced a value, then again
                    // on each later change of either one.
                    trackSelector.updateParameters()
                }
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
