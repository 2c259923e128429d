/*
 * Picks the playback state to show for an item. When the item is the one loaded in the player, it
 * reads the player's progress and play state; otherwise it reads the item's stored progress.
 */
package app.fullscreen

import nl.obleria.npo.domain.model.PlayableItemState
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.PlayerProgress
import nl.obleria.npo.domain.model.PlayerState

fun resolveState(
    item: PlayerItem,
    progress: PlayerItemProgress?,
    currentItem: PlayerItem?,
    playerProgress: PlayerProgress?,
    state: PlayerState,
): PlayableItemState {
    return if (currentItem?.identifier == item.identifier) {
        // A missing playerProgress counts as 0 for both values, so it falls into the first branch
        // below.
        val progressInSec = playerProgress?.progressInSec ?: 0L
        val durationInSec = playerProgress?.durationInSec ?: 0L
        when {
            // With progress and duration both zero, the item counts as playing whatever the player
            // state is.
            progressInSec == 0L && durationInSec == 0L ->
                PlayableItemState.IsPlaying(progressInSec, durationInSec)
            // For example, 300 of 300 seconds is fully played, while 120 of 300 seconds goes on to
            // the state check.
            progressInSec > 0L && progressInSec == durationInSec ->
                PlayableItemState.IsFullyPlayed
            state == PlayerState.PLAYING ->
                PlayableItemState.IsPlaying(progressInSec, durationInSec)
            else ->
                PlayableItemState.IsPaused(progressInSec, durationInSec)
        }
    } else {
        when {
            progress == null -> PlayableItemState.IsNeverPlayed
            progress.fullyPlayed -> PlayableItemState.IsFullyPlayed
            // A stored progress of zero counts as never played; any other progress is truncated to
            // whole seconds, so 12.9 gives 12.
            progress.progressInSeconds == 0.0 -> PlayableItemState.IsNeverPlayed
            else -> PlayableItemState.IsPreviouslyPlayed(
                progress.progressInSeconds.toLong(),
                item.duration
            )
        }
    }
}
