package chart

import repository.ChartRepository

class ChartCurrentUseCase(
    private val chartRepository: ChartRepository,
) {

    /**
     * Not suspending, unlike loadCharts; the subscribed chart items, emitted again on every change.
     */
    fun getCurrentChart() = chartRepository.getAllSubscribedItems()
}
