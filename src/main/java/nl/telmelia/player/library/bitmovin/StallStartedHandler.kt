/*
 * Forwards a Bitmovin StallStarted event to each wrapper listener as onStallStarted. The wrapper's
 * current position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class StallStartedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.StallStarted) -> Unit {

    override fun invoke(event: PlayerEvent.StallStarted) {
        for (listener in wrapper.listeners) {
            listener.onStallStarted(wrapper.currentPosition)
        }
    }
}
