/*
 * Tells every listener on the wrapper that fullscreen was entered, along with the current playback
 * position.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

class FullscreenEnteredHandler(val player: PlayerWrapper) : (PlayerEvent.FullscreenEnter) -> Unit {
    override fun invoke(event: PlayerEvent.FullscreenEnter) {
        player.listeners.forEach {
            // The position comes from the wrapper at dispatch time, not from the event.
            it.onFullScreenEntered(player.currentPosition)
        }
    }
}
