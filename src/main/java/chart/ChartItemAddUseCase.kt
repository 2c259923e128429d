package chart

import nl.obleria.npo.domain.model.ChartItem
import repository.ChartRepository

class ChartItemAddUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Suspends, unlike remove and delete; delegates directly to the repository.
     */
    suspend fun addChartItem(item: ChartItem) {
        return chartRepository.addChartItem(item)
    }
}
