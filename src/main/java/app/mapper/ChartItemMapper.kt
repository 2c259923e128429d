/*
 * Copies each ChartItemEntity field by field into a ChartItem, keeping list order; no value is
 * converted or filtered out.
 */
package app.mapper

import nl.obleria.npo.data.entity.ChartItemEntity
import nl.obleria.npo.domain.model.ChartItem

class ChartItemMapper {
    fun map(e: List<ChartItemEntity>): List<ChartItem> =
        e.map {
            // The entity's track value goes into telroRo; every other field keeps its own name.
            ChartItem(
                position = it.position,
                trackId = it.trackId,
                title = it.title,
                artist = it.artist,
                lastPosition = it.lastPosition,
                showPreviousPositions = it.showPreviousPositions,
                broadcastTime = it.broadcastTime,
                telroRo = it.track,
                chartIsLive = it.chartIsLive)
        }
}
