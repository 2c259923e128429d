/*
 * When casting starts, captures the local playback position; a playing stream then gets a delayed
 * time-shift back near it, while a paused one just re-emits playing.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder
import com.bitmovin.player.api.event.PlayerEvent
import java.util.concurrent.TimeUnit

internal class CastStartedHandler(private val controller: BitmovinEventBinder) : (PlayerEvent.CastStarted) -> Unit {
    override fun invoke(event: PlayerEvent.CastStarted) {
        // Zero means no position is stored yet, for example from the waiting handler, so the
        // current one is read in seconds.
        if (controller.playbackPosition == 0.0) {
            controller.playbackPosition = controller.player.getPosition(TimeUnit.SECONDS)
        }
        if (controller.playbackPosition != 0.0) {
            if (!controller.player.player.isPaused) { // Player is playing: time-shift to the stored position after a delay
                controller.mainHandler.postDelayed({
                    if (controller.playbackPosition != 0.0) {
                        // Shifts to 20 below the stored value, so 120.0 gives 100.0; clearing
                        // afterwards stops later handlers from reusing it.
                        controller.player.player.timeShift(controller.playbackPosition - 20)
                    }
                    controller.playbackPosition = 0.0
                }, 6000L)
            } else {
                controller.emitPlaying()
            }
        }
    }
}
