/*
 * Relays a Bitmovin audio-track change to each wrapper listener, converting the old and new tracks
 * with ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class AudioTrackChangedDispatcher(private val playerHolder: PlayerWrapper) :
    (SourceEvent.AudioTrackChanged) -> Unit {
    override fun invoke(event: SourceEvent.AudioTrackChanged) {
        playerHolder.listeners.forEach {
            // A null old or new track skips conversion and reaches the listener as null.
            it.onAudioTrackChanged(
                event.oldAudioTrack?.let(ModelConverter::toAudioTrack),
                event.newAudioTrack?.let(ModelConverter::toAudioTrack)
            )
        }
    }
}
