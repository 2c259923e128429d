/*
 * Relays a Bitmovin audio-quality-added event to each wrapper listener after
 * ModelConverter.toNpoAudioQuality, which runs again for every listener.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class AudioQualityAddedDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.AudioQualityAdded) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityAdded) {
        playerHolder.listeners.forEach { it.onAudioQualityAdded(ModelConverter.toNpoAudioQuality(event.audioQuality)) }
    }
}
