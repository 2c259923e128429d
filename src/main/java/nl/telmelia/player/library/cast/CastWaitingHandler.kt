/*
 * While waiting for a cast device, stores the current position in seconds on the shared binder for
 * the later cast handlers, and re-emits playing if the player is paused.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder
import com.bitmovin.player.api.event.PlayerEvent
import java.util.concurrent.TimeUnit

internal class CastWaitingHandler(private val controller: BitmovinEventBinder) : (PlayerEvent.CastWaitingForDevice) -> Unit {
    override fun invoke(event: PlayerEvent.CastWaitingForDevice) {
        controller.playbackPosition = controller.player.getPosition(TimeUnit.SECONDS)
        if (controller.player.player.isPaused) {
            controller.emitPlaying()
        }
    }
}
