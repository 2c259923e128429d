/*
 * Callback that re-emits playing on the binder and is passed to play() on autoplay.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder

internal class ResumeAction(private val controller: BitmovinEventBinder) : () -> Unit {
    override fun invoke() {
        controller.emitPlaying()
    }
}
