/*
 * Forwards a Bitmovin Inactive event to each wrapper listener as onInactive. The wrapper's current
 * position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class InactiveHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.Inactive) -> Unit {

    override fun invoke(event: PlayerEvent.Inactive) {
        for (listener in wrapper.listeners) {
            listener.onInactive(wrapper.currentPosition)
        }
    }
}
