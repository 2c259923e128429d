/*
 * Relays a video quality added event to every listener on the wrapper, handing each one the
 * quality converted by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class VideoQualityAddedHandler(private val player: PlayerWrapper) : (SourceEvent.VideoQualityAdded) -> Unit {

    override fun invoke(event: SourceEvent.VideoQualityAdded) {
        player.listeners.forEach {
            // The conversion runs once per listener.
            it.onVideoQualityAdded(ModelConverter.toVideoQuality(event.videoQuality))
        }
    }
}
