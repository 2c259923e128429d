/*
 * Decides what happens once a source has loaded: an immediate play with a resume callback, a
 * playing emission alone, or a delayed start.
 */
package nl.telmelia.player.library.cast

import bitmovin.listeners.BitmovinEventBinder
import com.bitmovin.player.api.event.SourceEvent
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

internal class SourceLoadedHandler(
    val delayedStart: Boolean,
    private val controller: BitmovinEventBinder,
    private val config: NPOSourceConfig
) : (SourceEvent.Loaded) -> Unit {
    override fun invoke(event: SourceEvent.Loaded) {
        // A delayed start waits 3000 ms and plays if autoplay is set, then after another 500 ms
        // time-shifts to the configured start offset even when autoplay is off.
        if (delayedStart) {
            controller.mainHandler.postDelayed({
                if (config.autoPlay) {
                    controller.player.play()
                }
                controller.mainHandler.postDelayed({ // Time-shift to the configured start offset after a short delay
                    controller.player.player.timeShift(config.startOffset)
                }, 500L)
            }, 3000L)
        } else if (config.autoPlay) {
            controller.player.play(ResumeAction(controller))
        } else {
            controller.emitPlaying()
        }
    }
}
