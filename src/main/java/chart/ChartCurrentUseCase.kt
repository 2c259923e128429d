package chart

import repository.ChartRepository

class ChartCurrentUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Not suspending, unlike loadCharts; returns whatever the repository returns.
     */
    fun getCurrentChart() = chartRepository.getCurrentChart()
}
