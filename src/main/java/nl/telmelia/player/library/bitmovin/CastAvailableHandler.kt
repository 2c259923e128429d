/*
 * Forwards a Bitmovin CastAvailable event to each listener in the wrapper by calling
 * onCastAvailable. The event's own fields are not read.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class CastAvailableHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.CastAvailable) -> Unit {

    override fun invoke(event: PlayerEvent.CastAvailable) {
        for (listener in wrapper.listeners) {
            listener.onCastAvailable()
        }
    }
}
