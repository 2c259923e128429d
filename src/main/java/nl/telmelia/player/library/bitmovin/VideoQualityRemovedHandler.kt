/*
 * Relays a video quality removed event to every listener on the wrapper, handing each one the
 * quality converted by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class VideoQualityRemovedHandler(private val player: PlayerWrapper) : (SourceEvent.VideoQualityRemoved) -> Unit {

    override fun invoke(event: SourceEvent.VideoQualityRemoved) {
        player.listeners.forEach {
            // The conversion runs once per listener.
            it.onVideoQualityRemoved(ModelConverter.toVideoQuality(event.videoQuality))
        }
    }

}
