/*
 * Reports a TimeShift to each wrapper listener as onSeek with the old and new positions. The old
 * position is read once.
 */
package nl.telmelia.player.library.bitmovin

import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent

internal class TimeShiftHandler(
    private val wrapper: PlayerWrapper
) : (PlayerEvent.TimeShift) -> Unit {

    override fun invoke(shift: PlayerEvent.TimeShift) {
        val currentPosition = wrapper.currentPosition
        // New position is current plus target minus position, floored at 0. For example, current
        // 100, position -30 and target -60 give 70.
        val newPosition = ((shift.target - shift.position).toFloat() + currentPosition).coerceAtLeast(0.0)
        for (listener in wrapper.listeners) {
            listener.onSeek(currentPosition, newPosition)
        }
    }
}
