/*
 * Tears down cast resume state: clears the stored position, drops all pending delayed work on the
 * main handler, and unregisters the four cast event handlers.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder

internal class PlaybackStopAction(private val controller: BitmovinEventBinder) : () -> Unit {
    override fun invoke() {
        controller.playbackPosition = 0.0
        controller.mainHandler.removeCallbacksAndMessages(null)

        with(controller.player.player) {
            off(controller.castWaitingHandler)
            off(controller.castStartedHandler)
            off(controller.playHandler)
            off(controller.playingHandler)
        }
    }
}
