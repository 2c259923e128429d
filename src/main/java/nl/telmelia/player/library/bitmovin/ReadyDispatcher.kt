/*
 * On the Bitmovin Ready event, notifies each wrapper listener with the wrapper's current playback
 * position.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.PlayerEvent
import app.switchmap.PlayerWrapper

internal class ReadyDispatcher(private val playerHolder: PlayerWrapper) :
    (PlayerEvent.Ready) -> Unit {
    override fun invoke(event: PlayerEvent.Ready) {
        playerHolder.listeners.forEach { it.onReady(playerHolder.currentPosition) }
    }
}
