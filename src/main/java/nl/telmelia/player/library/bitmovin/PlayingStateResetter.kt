package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.PlayerEvent
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

internal class PlayingStateResetter(private val player: NPOPlayerBitmovin) :
    (PlayerEvent.Playing) -> Unit {

    /**
     * Once playback actually starts, the load phase is over and the position override is dropped.
     */
    override fun invoke(event: PlayerEvent.Playing) {
        player.loadInProgress = false
        player.durationOverrideSeconds = null
    }
}
