/*
 * Exposes three kinds of event banner to the UI as LiveData: the home list, the more-menu banner
 * and the chart banner, each backed by its own MutableStateFlow. Each load method launches a
 * coroutine in viewModelScope, calls its use case and emits the result into the matching flow, so
 * observers see the latest value. Loads are independent and may be called in any order or
 * repeatedly.
 */
package nl.obleria.npo.presentation.eventbanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.EventBanner
import nl.obleria.npo.domain.usecase.eventbanner.GetChartEventBannerUseCase
import nl.obleria.npo.domain.usecase.eventbanner.GetHomeEventBannersUseCase
import nl.obleria.npo.domain.usecase.eventbanner.GetMoreMenuEventBannerUseCase

class EventBannerViewModel constructor(
    private val homeEventBannersUseCase: GetHomeEventBannersUseCase,
    private val moreMenuEventBannerUseCase: GetMoreMenuEventBannerUseCase,
    private val chartEventBannerUseCase: GetChartEventBannerUseCase
) : ViewModel() {

    /**
     * Starts empty, so observers see an empty list until loadEventBanners completes.
     */
    private val homeBannersFlow = MutableStateFlow<List<EventBanner>>(emptyList())
    val eventBanners: LiveData<List<EventBanner>> = homeBannersFlow.asLiveData()

    /**
     * Holds null until loaded, and also when the use case yields no banner.
     */
    private val moreMenuBannerFlow = MutableStateFlow<EventBanner?>(null)
    val moreMenuBanner: LiveData<EventBanner?> = moreMenuBannerFlow.asLiveData()


    private val chartBannerFlow = MutableStateFlow<EventBanner?>(null)
    val chartBanner: LiveData<EventBanner?> = chartBannerFlow.asLiveData()

    fun loadChartBanner() {
        viewModelScope.launch {
            // A StateFlow skips a value equal to its current one, so reloading an unchanged banner
            // does not notify observers again.
            chartBannerFlow.emit(chartEventBannerUseCase())
        }
    }

    fun loadEventBanners() {
        viewModelScope.launch {
            homeBannersFlow.emit(homeEventBannersUseCase())
        }
    }

    fun loadMoreMenuBanner() {
        viewModelScope.launch {
            moreMenuBannerFlow.emit(moreMenuEventBannerUseCase())
        }
    }
}
