/*
 * Relays a subtitle track added event to every listener on the wrapper, with the track converted
 * by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class SubtitleTrackAddedHandler(private val player: PlayerWrapper) : (SourceEvent.SubtitleTrackAdded) -> Unit {

    override fun invoke(event: SourceEvent.SubtitleTrackAdded) {
        player.listeners.forEach {
            // The track is converted once per listener and passed as the named argument track.
            it.onSubtitleTrackAdded(
                track = ModelConverter.toSubtitleTrack(event.subtitleTrack),
            )
        }
    }
}
