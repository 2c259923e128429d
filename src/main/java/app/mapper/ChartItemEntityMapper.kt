/*
 * Converts ChartItem models into ChartItemEntity rows one for one, keeping list order. The item's
 * telroRo becomes the entity's track, and chartTitle, subscribed and isLive are not passed to the
 * entity.
 */
package app.mapper

import nl.obleria.npo.data.entity.ChartItemEntity
import nl.obleria.npo.domain.model.ChartItem

class ChartItemEntityMapper {
    fun toChartItemEntities(chartItems: List<ChartItem>): List<ChartItemEntity> {
        return chartItems.map { chartItem ->
            ChartItemEntity(
                position = chartItem.position,
                trackId = chartItem.trackId,
                title = chartItem.title,
                artist = chartItem.artist,
                lastPosition = chartItem.lastPosition,
                showPreviousPositions = chartItem.showPreviousPositions,
                broadcastTime = chartItem.broadcastTime,
                track = chartItem.telroRo,
                chartIsLive = chartItem.chartIsLive,
            )
        }
    }
}
