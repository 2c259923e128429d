/*
 * Forwards a Bitmovin CastWaitingForDevice event to each wrapper listener as
 * onCastWaitingForDevice. The event's fields are not read.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class CastWaitingHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.CastWaitingForDevice) -> Unit {

    override fun invoke(event: PlayerEvent.CastWaitingForDevice) {
        for (listener in wrapper.listeners) {
            listener.onCastWaitingForDevice()
        }
    }
}
