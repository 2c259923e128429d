/*
 * Forwards a Bitmovin Play event to each wrapper listener as onPlay. The wrapper's current
 * position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.Play) -> Unit {

    override fun invoke(event: PlayerEvent.Play) {
        for (listener in wrapper.listeners) {
            listener.onPlay(wrapper.currentPosition)
        }
    }
}
