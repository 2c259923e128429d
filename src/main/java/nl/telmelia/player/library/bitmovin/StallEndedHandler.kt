/*
 * Tells every listener on the wrapper that a stall has ended, along with the current playback
 * position.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

class StallEndedHandler(private val player: PlayerWrapper) :
    (PlayerEvent.StallEnded) -> Unit {
    override fun invoke(event: PlayerEvent.StallEnded) {
        player.listeners.forEach {
            // The position comes from the wrapper, not from the event.
            it.onStallEnded(player.currentPosition)
        }
    }

}
