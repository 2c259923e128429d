/*
 * Loads the program list through the use case in the current sort order and publishes the list and
 * a DataState through LiveData, next to a connectivity stream and page tracking calls. Creating
 * the model starts the first fetch with the first sort option. A sort change stores the new
 * option, sets LOADING and fetches again, so the query always uses whatever sortOption holds when
 * the fetch coroutine runs.
 */
package nl.obleria.npo.presentation.program.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.extensions.NetworkErrorChecker
import app.fullscreen.ConnectivityMonitor
import domain.program.GetProgramsForRangeUseCase
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.SortOption

class ProgramOverviewViewModel(
    private val getProgramsUseCase: GetProgramsForRangeUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    val state = MutableLiveData(DataState.INITIAL)
    val connectivity = connectivityHelper.state.asLiveData()

    val sortOptions = listOf(SortOption.UpcomingFirst, SortOption.AlphabeticAZ, SortOption.AlphabeticZA)

    /**
     * Read only when a fetch starts, so it decides the order of the next request, not of data
     * already shown.
     */
    var sortOption = sortOptions.first()

    val podcasts = MutableLiveData<List<Program>>()
    private val pageContext = lazy { PageTracking.ProgramsIndex }

    init {
        fetchProgramList()
    }

    private fun getPageContext(): PageTracking = pageContext.value


    fun fetchProgramList() {
        viewModelScope.launch {
            val orderBy = sortOption.orderBy
            val orderDirection = sortOption.orderDirection
            val container = getProgramsUseCase(orderBy, orderDirection)
            // The list is published before the state, so an observer reacting to the new state
            // already sees the matching data.
            podcasts.value = container.data
            state.value = when {
                // A network error wins over the data check, so ERROR is reported even if the
                // container still carries programs.
                NetworkErrorChecker.isNetworkError(container.error) -> DataState.ERROR
                container.data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    fun isOnline(): Boolean = connectivityHelper.isConnected()

    fun trackPageLoad() = trackPageLoad.trackPageView(getPageContext())


    fun sortPodcasts(sort: SortOption) {
        viewModelScope.launch {
            // Picking the option already in use does nothing, which avoids a LOADING flash and a
            // duplicate request.
            if (sort == sortOption)
                return@launch

            sortOption = sort
            state.value = DataState.LOADING
            // Starts its own coroutine, so this one finishes without waiting for the result.
            fetchProgramList()
        }
    }

    fun trackTitleClick(title: String) {
        trackClick.trackClick(
            getPageContext(),
            AnalyticsEvent.ProgramsSortEvent(title)
        )
    }
}
