/*
 * Forwards every Play event to the binder's playing emission and ignores the event's contents.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder
import com.bitmovin.player.api.event.PlayerEvent

internal class PlayHandler(private val controller: BitmovinEventBinder) : (PlayerEvent.Play) -> Unit {
    override fun invoke(event: PlayerEvent.Play) {
        controller.emitPlaying()
    }
}
