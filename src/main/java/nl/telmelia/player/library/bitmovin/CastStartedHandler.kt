/*
 * Forwards a Bitmovin CastStarted event to each listener in the wrapper as onCastStarted. The
 * event's own fields are not read.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class CastStartedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.CastStarted) -> Unit {

    override fun invoke(event: PlayerEvent.CastStarted) {
        for (listener in wrapper.listeners) {
            listener.onCastStarted()
        }
    }
}
