/*
 * On each TimeChanged event, the first pass gives every listener the wrapper's current position.
 * Only then does a second pass give every listener the event's raw time.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class TimeChangedHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.TimeChanged) -> Unit {

    override fun invoke(changed: PlayerEvent.TimeChanged) {
        for (listener in wrapper.listeners) {
            listener.onTimeChanged(wrapper.currentPosition)
        }
        for (listener in wrapper.listeners) {
            listener.onProgressUpdated(changed.time)
        }
    }
}
