/*
 * Relays a Bitmovin subtitle-track change to each wrapper listener, converting the old and new
 * tracks with ModelConverter.toSubtitleTrack.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.SourceEvent
import convert.ModelConverter
import app.switchmap.PlayerWrapper

internal class SubtitleTrackChangedDispatcher(
    private val playerHolder: PlayerWrapper,
) : (SourceEvent.SubtitleTrackChanged) -> Unit {
    override fun invoke(event: SourceEvent.SubtitleTrackChanged) {
        playerHolder.listeners.forEach {
            // A null track skips conversion and arrives as null; conversion repeats per listener.
            it.onSubtitleTrackChanged(
                event.oldSubtitleTrack?.let(ModelConverter::toSubtitleTrack),
                event.newSubtitleTrack?.let(ModelConverter::toSubtitleTrack)
            )
        }
    }
}
