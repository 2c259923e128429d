/*
 * Forwards a Bitmovin Paused event to each wrapper listener as onPaused. The wrapper's current
 * position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class PausedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.Paused) -> Unit {

    override fun invoke(event: PlayerEvent.Paused) {
        for (listener in wrapper.listeners) {
            listener.onPaused(wrapper.currentPosition)
        }
    }
}
