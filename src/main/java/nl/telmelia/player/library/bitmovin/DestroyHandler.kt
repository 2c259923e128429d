/*
 * When the player is destroyed, reports its current position to each listener and then empties the
 * listener collection.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

class DestroyHandler(private val player: PlayerWrapper) :
    (PlayerEvent.Destroy) -> Unit {
    override fun invoke(event: PlayerEvent.Destroy) {
        player.listeners.forEach {
            it.onDestroy(player.currentPosition)
        }
        // This runs after the loop, so each listener present at destroy still receives onDestroy
        // first.
        player.listeners.clear()
    }
}
