/*
 * Relays a change in a source's available video qualities to every listener on the wrapper,
 * converting both the old and the new list.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class VideoQualitiesChangedHandler(private val player: PlayerWrapper) : (SourceEvent.VideoQualitiesChanged) -> Unit {

    override fun invoke(event: SourceEvent.VideoQualitiesChanged) {
        player.listeners.forEach {
            // Both lists are converted again for each listener, the old list before the new one.
            it.onVideoQualitiesChanged(
                oldVideoQualities = ModelConverter.toVideoQualities(event.oldVideoQualities),
                newVideoQualities = ModelConverter.toVideoQualities(event.newVideoQualities)
            )
        }
    }
}
