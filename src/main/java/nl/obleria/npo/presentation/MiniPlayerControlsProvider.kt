package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.navigation.NavDestination

/**
 * State is fixed per provider; history is supplied per call.
 */
internal class MiniPlayerControlsProvider(private val activity: MainActivity, private val state: Int?) : (Pair<NavDestination?, NavDestination?>) -> LiveData<Boolean> {
    internal fun miniPlayerControlsFor(history: Pair<NavDestination?, NavDestination?>): LiveData<Boolean> {
        // switchMap replaces the inner source on each new current item, so visibility always uses the
        // latest item.
        return activity.playerViewModel.currentPlayerItemLive
            .switchMap(MiniPlayerStateProvider(activity, state, history))
    }

    override fun invoke(history: Pair<NavDestination?, NavDestination?>) = miniPlayerControlsFor(history)
}
