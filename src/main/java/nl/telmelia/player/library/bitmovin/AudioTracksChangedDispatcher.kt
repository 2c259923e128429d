/*
 * Relays a Bitmovin audio-track list change to each wrapper listener, mapping every old and new
 * track through ModelConverter.toAudioTrack.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class AudioTracksChangedDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.AudioTracksChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioTracksChanged) {
        playerHolder.listeners.forEach {
            // The lists are mapped element by element, so an empty list stays empty, and the
            // mapping repeats for each listener.
            it.onAudioTracksChanged(
                event.oldAudioTracks.map(ModelConverter::toAudioTrack),
                event.newAudioTracks.map(ModelConverter::toAudioTrack)
            )
        }
    }
}
