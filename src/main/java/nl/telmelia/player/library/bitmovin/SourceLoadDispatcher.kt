/*
 * On a Bitmovin source Load event, notifies each wrapper listener with the wrapper's current
 * position; nothing from the event is forwarded.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import app.switchmap.PlayerWrapper

internal class SourceLoadDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.Load) -> Unit {
    override fun invoke(event: SourceEvent.Load) {
        playerHolder.listeners.forEach { it.onSourceLoad(playerHolder.currentPosition) }
    }
}
