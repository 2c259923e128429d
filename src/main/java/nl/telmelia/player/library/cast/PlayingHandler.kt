/*
 * On each Playing event with a stored position, time-shifts to 20 below it, so 90.0 gives 70.0; a
 * value of zero means none is stored.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayingHandler(private val controller: BitmovinEventBinder) : (PlayerEvent.Playing) -> Unit {
    override fun invoke(event: PlayerEvent.Playing) {
        if (controller.playbackPosition != 0.0) {
            controller.player.player.timeShift(controller.playbackPosition - 20)
        }
    }
}
