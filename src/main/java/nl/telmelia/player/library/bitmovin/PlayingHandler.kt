/*
 * Forwards a Bitmovin Playing event to each wrapper listener as onPlaying. The wrapper's current
 * position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayingHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.Playing) -> Unit {

    override fun invoke(event: PlayerEvent.Playing) {
        for (listener in wrapper.listeners) {
            listener.onPlaying(wrapper.currentPosition)
        }
    }
}
