/*
 * Relays a Bitmovin audio-qualities change to each wrapper listener, converting the old and new
 * lists with ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class AudioQualitiesChangedDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.AudioQualitiesChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioQualitiesChanged) {
        playerHolder.listeners.forEach {
            // Both lists are converted again for every listener, not once per event.
            it.onAudioQualitiesChanged(
                ModelConverter.toAudioQualities(event.oldAudioQualities),
                ModelConverter.toAudioQualities(event.newAudioQualities)
            )
        }
    }
}
