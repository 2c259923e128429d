/*
 * Forwards a Bitmovin PlaybackFinished event to each wrapper listener as onPlaybackFinished. The
 * wrapper's current position is passed, re-read for each listener.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class PlaybackFinishedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.PlaybackFinished) -> Unit {

    override fun invoke(event: PlayerEvent.PlaybackFinished) {
        for (listener in wrapper.listeners) {
            listener.onPlaybackFinished(wrapper.currentPosition)
        }
    }
}
