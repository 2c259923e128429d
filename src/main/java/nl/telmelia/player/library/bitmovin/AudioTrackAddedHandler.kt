/*
 * Relays an audio track added event to every listener on the wrapper, handing each one the track
 * converted by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class AudioTrackAddedHandler(private val player: PlayerWrapper) : (SourceEvent.AudioTrackAdded) -> Unit {

    override fun invoke(event: SourceEvent.AudioTrackAdded) {
        player.listeners.forEach {
            // The conversion runs once per listener.
            it.onAudioTrackAdded(ModelConverter.toAudioTrack(event.audioTrack))
        }
    }

}
