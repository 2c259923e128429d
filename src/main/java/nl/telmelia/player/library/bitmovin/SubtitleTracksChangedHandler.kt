/*
 * Relays a change in a source's subtitle track list to every listener on the wrapper, converting
 * both the old and the new list.
 */
package nl.telmelia.player.library.bitmovin

import convert.ModelConverter
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent

class SubtitleTracksChangedHandler(private val player: PlayerWrapper) : (SourceEvent.SubtitleTracksChanged) -> Unit {

    override fun invoke(event: SourceEvent.SubtitleTracksChanged) {
        player.listeners.forEach {
            // Both lists are converted again for each listener, the old list before the new one.
            it.onSubtitleTracksChanged(
                oldTracks = ModelConverter.toSubtitleTracks(event.oldSubtitleTracks),
                newTracks = ModelConverter.toSubtitleTracks(event.newSubtitleTracks),
            )
        }
    }
}
