/*
 * Handles a tap on a continue-listening item by tracking one of two events, then handing the item
 * to playItemDefaults.
 */
package nl.obleria.npo.presentation.home

import nl.obleria.npo.domain.model.PlayerItem

internal class ContinueListeningClickListener(
    private val fragment: HomeFragment
) : (PlayerItem) -> Unit {

    override operator fun invoke(item: PlayerItem) {
        // The check runs before playItemDefaults, so the event reflects the player state from
        // before this tap.
        if (fragment.playerViewModel.isItemPlaying(item)) {
            fragment.homeViewModel.trackPlayerItemStarted(item)
        } else {
            fragment.homeViewModel.trackPlayerItemStopped(item)
        }
        fragment.playerViewModel.playItemDefaults(item)
    }
}
