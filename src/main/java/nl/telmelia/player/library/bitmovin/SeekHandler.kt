/*
 * Passes the start and target times of each seek event on to every listener on the wrapper.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

class SeekHandler(private val player: PlayerWrapper) :
    (PlayerEvent.Seek) -> Unit {
    override fun invoke(event: PlayerEvent.Seek) {
        player.listeners.forEach {
            // Both times come from the event's from and to positions, not from the wrapper's
            // current position.
            it.onSeek(
                event.from.time,
                event.to.time
            )
        }
    }
}
