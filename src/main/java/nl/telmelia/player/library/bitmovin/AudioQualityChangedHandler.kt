/*
 * Forwards each audio quality change from a Bitmovin source to every listener on the wrapper,
 * converting the old and new qualities with ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import convert.ModelConverter
import com.bitmovin.player.api.event.SourceEvent

class AudioQualityChangedHandler(private val player: PlayerWrapper) :
    (SourceEvent.AudioQualityChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityChanged) {
        player.listeners.forEach {
            // An old or new quality that is null is passed on as null, without calling the
            // converter.
            it.onAudioQualityChanged(
                event.oldAudioQuality?.let { audioQuality -> ModelConverter.toNpoAudioQuality(audioQuality) },
                event.newAudioQuality?.let { audioQuality -> ModelConverter.toNpoAudioQuality(audioQuality) }
            )
        }
    }
}
