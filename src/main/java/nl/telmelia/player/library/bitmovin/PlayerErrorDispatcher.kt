/*
 * Relays a Bitmovin player error to each wrapper listener, with the wrapper's current position,
 * the error code's numeric value, the message and the data.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.PlayerEvent
import app.switchmap.PlayerWrapper

internal class PlayerErrorDispatcher(private val playerHolder: PlayerWrapper) :
    (PlayerEvent.Error) -> Unit {
    override fun invoke(event: PlayerEvent.Error) {
        playerHolder.listeners.forEach {
            it.onPlayerError(
                playerHolder.currentPosition,
                event.code.value,
                event.message,
                event.data
            )
        }
    }
}
