/*
 * Forwards a Bitmovin CastStopped event to each listener in the wrapper as onCastStopped. The
 * event's own fields are not read.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class CastStoppedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.CastStopped) -> Unit {

    override fun invoke(event: PlayerEvent.CastStopped) {
        for (listener in wrapper.listeners) {
            listener.onCastStopped()
        }
    }
}
