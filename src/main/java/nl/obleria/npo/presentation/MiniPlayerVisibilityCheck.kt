package nl.obleria.npo.presentation

import androidx.navigation.NavDestination
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerState

internal class MiniPlayerVisibilityCheck(
    private val state: Int?,
    private val item: PlayerItem?,
    private val activity: MainActivity,
    private val history: Pair<NavDestination?, NavDestination?>
) : (PlayerState) -> Boolean {
    /**
     * Shown only when all three hold; a null sheet state counts as collapsed.
     */
    internal fun shouldShowMiniPlayer(playerState: PlayerState): Boolean {
        // listOf evaluates all three conditions before all runs, so the third is
        // evaluated even when an earlier one is false.
        return listOf(
            state == null || state == BottomSheetBehavior.STATE_COLLAPSED,
            item != null,
            history.first?.let { activity.mainViewModel.channelIds.contains(it.id) } != true
        ).all { it }
    }

    override fun invoke(playerState: PlayerState) = shouldShowMiniPlayer(playerState)
}
