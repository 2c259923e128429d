/*
 * Runs the optional callback on each Bitmovin Playing event. A null callback makes the handler do
 * nothing.
 */
package nl.telmelia.player.library.bitmovin

import com.bitmovin.player.api.event.PlayerEvent

internal class PlayingCallbackHandler(
    private val callback: (() -> Unit)?
) : (PlayerEvent.Playing) -> Unit {

    override fun invoke(event: PlayerEvent.Playing) {
        callback?.invoke()
    }
}
