package chart

import repository.ChartRepository

class ChartListUseCase(
    private val chartRepository: ChartRepository,
) {
    /**
     * Forwards to ChartRepository unchanged; forceRefresh defaults off and maxItems to null.
     */
    suspend fun loadCharts(
        chartType: String,
        forceRefresh: Boolean = false,
        maxItems: Int? = null,
    ) = chartRepository.loadCharts(chartType, forceRefresh, maxItems)
}
