package nl.obleria.npo.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.NavDestination
import nl.obleria.npo.domain.model.PlayerItem

internal class MiniPlayerStateProvider(
    private val activity: MainActivity,
    private val state: Int?,
    private val history: Pair<NavDestination?, NavDestination?>
) : (PlayerItem?) -> LiveData<Boolean> {
    /**
     * Re-evaluates visibility on every player state emission with the state, item and history captured
     * here.
     */
    internal fun miniPlayerStateFor(item: PlayerItem?): LiveData<Boolean> {
        return activity.playerViewModel.playerStateLive
            .map(MiniPlayerVisibilityCheck(state, item, activity, history))
    }

    override fun invoke(item: PlayerItem?) = miniPlayerStateFor(item)
}
