/*
 * Forwards each video quality switch from a Bitmovin source to every listener on the wrapper,
 * converting the old and new qualities.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class VideoQualityChangedHandler(private val player: PlayerWrapper) : (SourceEvent.VideoQualityChanged) -> Unit {

    override fun invoke(event: SourceEvent.VideoQualityChanged) {
        player.listeners.forEach {
            // An old or new quality that is null stays null and skips the converter, because the
            // method reference is applied only through safe-call let.
            it.onVideoQualityChanged(
                oldVideoQuality = event.oldVideoQuality?.let(ModelConverter::toVideoQuality),
                newVideoQuality = event.newVideoQuality?.let(ModelConverter::toVideoQuality)
            )
        }
    }
}
