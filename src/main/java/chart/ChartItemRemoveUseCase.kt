package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemRemoveUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Calls removeChartItem, a separate repository call from deleteChartItem.
     */
    fun removeChartItem(item: ChartItem) {
        return chartRepository.removeChartItem(item)
    }
}
