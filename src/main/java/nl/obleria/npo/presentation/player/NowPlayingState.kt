/*
 * Maps player state, current item and progress to a PlaybackMode: not playing or non-live progress
 * gives NotPlaying, live progress off the live edge gives TimeShifted, and otherwise the item type
 * decides.
 */
package nl.obleria.npo.presentation.player

import nl.obleria.npo.domain.model.LivePlayerProgress
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerProgress
import nl.obleria.npo.domain.model.PlayerState

fun nowPlayingState(
    playerState: PlayerState,
    item: PlayerItem?,
    progress: PlayerProgress
): PlaybackMode? {
    return if (playerState != PlayerState.PLAYING || progress !is LivePlayerProgress) {
        PlaybackMode.NotPlaying
    } else {
        if (!progress.isLive) {
            PlaybackMode.TimeShifted
        } else {
            // A null item or any other item type returns null rather than NotPlaying.
            when {
                item?.itemType == PlayerItemType.LIVE_AUDIO -> PlaybackMode.LiveAudio
                item?.itemType == PlayerItemType.LIVE_VIDEO -> PlaybackMode.LiveVideo
                else -> null
            }
        }
    }
}
