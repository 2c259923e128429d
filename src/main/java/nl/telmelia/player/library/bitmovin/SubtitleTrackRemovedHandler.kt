/*
 * Relays a subtitle track removed event to every listener on the wrapper, with the track converted
 * by ModelConverter.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class SubtitleTrackRemovedHandler(private val player: PlayerWrapper) : (SourceEvent.SubtitleTrackRemoved) -> Unit {

    override fun invoke(event: SourceEvent.SubtitleTrackRemoved) {
        player.listeners.forEach {
            // The track is converted once per listener and passed as the named argument track.
            it.onSubtitleTrackRemoved(
                track = ModelConverter.toSubtitleTrack(event.subtitleTrack),
            )
        }
    }

}
