/*
 * Relays a Bitmovin audio-quality-removed event to each wrapper listener after
 * ModelConverter.toNpoAudioQuality, which runs again for every listener.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class AudioQualityRemovedDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.AudioQualityRemoved) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualityRemoved) {
        playerHolder.listeners.forEach { it.onAudioQualityRemoved(ModelConverter.toNpoAudioQuality(event.audioQuality)) }
    }
}
