/*
 * Tells each wrapper listener that a source has loaded. It passes the current position and a
 * PlayerSource built from the player's live flag, the loaded source's duration and its AV type.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.SourceEvent
import nl.telmelia.player.library.domain.common.model.PlayerSource
import player.source.avTypeOfSource

internal class SourceLoadedHandler(
    private val wrapper: PlayerWrapper
) : (SourceEvent.Loaded) -> Unit {

    override fun invoke(loaded: SourceEvent.Loaded) {
        for (listener in wrapper.listeners) {
            // A new PlayerSource is built for each listener.
            listener.onSourceLoaded(
                wrapper.currentPosition,
                PlayerSource(
                    wrapper.bitmovin.player.isLive,
                    loaded.source.duration,
                    loaded.source.avTypeOfSource()
                )
            )
        }
    }
}
