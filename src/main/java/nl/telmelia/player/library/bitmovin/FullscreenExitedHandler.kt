/*
 * Tells every listener on the wrapper that fullscreen was exited, along with the current playback
 * position.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

class FullscreenExitedHandler(private val player: PlayerWrapper) :
    (PlayerEvent.FullscreenExit) -> Unit {
    override fun invoke(event: PlayerEvent.FullscreenExit) {
        player.listeners.forEach {
            // The position comes from the wrapper at dispatch time, not from the event.
            it.onFullScreenExited(player.currentPosition)
        }
    }

}
