/*
 * Forwards a Bitmovin CastTimeUpdated event to each wrapper listener. Only the event's timestamp
 * is passed on, to onCastTimeUpdated.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class CastTimeUpdatedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.CastTimeUpdated) -> Unit {

    override fun invoke(event: PlayerEvent.CastTimeUpdated) {
        for (listener in wrapper.listeners) {
            listener.onCastTimeUpdated(event.timestamp)
        }
    }
}
