/*
 * Returns a copy of the chart item marked subscribed when any listed item shares its track id, and
 * live when its track id matches the currently played track.
 */
package chart2

import app.format.DateFormats
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.PlayedTrack
import java.time.ZonedDateTime

public fun ChartItem.resolveChartItem(
    previousItem: ChartItem?,
    items: List<ChartItem>,
    currentPlayedTrack: PlayedTrack?,
): ChartItem {
    val item = this

    fun getCombinedItem(): ChartItem {
        val inTopList = items.any { it.trackId == item.trackId }
        val now = ZonedDateTime.now(DateFormats.zone)
        val currentTrackId = currentPlayedTrack?.chartItem?.trackId ?: ""
        // If either id is blank, live needs all three time checks to be true, for example aired 3
        // minutes ago while the previous item's broadcast time is still ahead.
        val sameTrack = if (currentTrackId.isNotBlank() && item.trackId.isNotBlank()) {
            currentTrackId == item.trackId
        } else {
            // Without usable track ids, decide from the broadcast times
            listOf(
                item.broadcastTime?.isBefore(now) == true,
                previousItem?.broadcastTime?.isAfter(now) == true,
                item.broadcastTime?.plusMinutes(6)?.isAfter(now),
            ).all { it == true }
        }

        return item.copy(
            subscribed = inTopList,
            isLive = sameTrack,
        )
    }

    return getCombinedItem()
}
