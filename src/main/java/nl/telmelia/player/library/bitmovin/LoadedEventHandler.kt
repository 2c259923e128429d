/*
 * Starts playback on the NPOPlayerBitmovin when a source Loaded event arrives; SourceLoader
 * registers it when autoplay is set.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

internal class LoadedEventHandler(private val player: NPOPlayerBitmovin) :
    (SourceEvent.Loaded) -> Unit {
    override fun invoke(event: SourceEvent.Loaded) {
        player.play()
    }
}
