package chart

import repository.ChartRepository

class ChartListUseCase(
    private val chartRepository: ChartRepository,
) {
    /**
     * Forwards to ChartRepository unchanged; withClassicalData defaults off and limit to null.
     */
    suspend fun loadCharts(
        chartId: String,
        withClassicalData: Boolean = false,
        limit: Int? = null,
    ) = chartRepository.getChartItems(chartId, withClassicalData, limit)
}
