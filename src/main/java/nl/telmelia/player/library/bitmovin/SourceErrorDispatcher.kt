/*
 * On a Bitmovin source error, notifies each wrapper listener with only the wrapper's current
 * position; the event itself is not forwarded.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import app.switchmap.PlayerWrapper

internal class SourceErrorDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.Error) -> Unit {
    override fun invoke(event: SourceEvent.Error) {
        playerHolder.listeners.forEach { it.onSourceError(playerHolder.currentPosition) }
    }
}
