/*
 * Relays an audio track removed event to every listener on the wrapper, handing each one the track
 * converted by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class AudioTrackRemovedHandler(private val player: PlayerWrapper) : (SourceEvent.AudioTrackRemoved) -> Unit {

    override fun invoke(event: SourceEvent.AudioTrackRemoved) {
        player.listeners.forEach {
            // The conversion runs once per listener.
            it.onAudioTrackRemoved(ModelConverter.toAudioTrack(event.audioTrack))
        }
    }

}
