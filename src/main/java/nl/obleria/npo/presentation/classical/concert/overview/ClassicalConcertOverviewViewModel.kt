/*
 * Holds the concert overview screen's state: the paged concert list, the program filters, the sort
 * choice, a load state, connectivity and analytics. Every change of sort or program pushes a new
 * paging source into pagingSource. switchMap turns each source into a fresh Pager, so the list
 * restarts from page 1 with the new query. Program filters load once, asynchronously, from init,
 * and dataState reflects only that filter load.
 */
package nl.obleria.npo.presentation.classical.concert.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.classical.GetClassicalHighlights
import app.classical.SearchClassical
import app.extensions.NetworkErrorChecker
import app.fullscreen.ConnectivityMonitor
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.SortOption

public class ClassicalConcertOverviewViewModel(
    private val getClassicalConcertOverviewFilters: GetClassicalHighlights,
    private val getClassicalConcerts: SearchClassical,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
    ) : ViewModel() {

    /**
     * This page context is passed to every click and page-view tracking call.
     */
    private val pageContext: PageTracking by lazy { PageTracking.ConcertsIndex }

    public val concerts: LiveData<PagingData<ClassicalConcert>>
    public val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.INITIAL)

    public val onlineStatus: LiveData<ConnectivityState> = connectivityHelper.state.asLiveData()
    /**
     * Read from the monitor on each access, like onlineStatus it follows later changes.
     */
    public val connected: Boolean get() = connectivityHelper.isConnected()

    /**
     * Each new value replaces the pager behind concerts.
     */
    private val pagingSource: MutableLiveData<ClassicalConcertOverviewPagingSource> = MutableLiveData()

    /**
     * These four options are offered, and the first one, Newest, is the default sortOption.
     */
    public val sortOptions: List<SortOption> = listOf(
        SortOption.Newest,
        SortOption.Oldest,
        SortOption.AlphabeticAZbyTitle,
        SortOption.AlphabeticZAbyTitle
    )

    public var sortOption: SortOption = sortOptions.first()
    public val programs: MutableLiveData<List<Program>> = MutableLiveData()
    private var firstLoad = true
    public val selectedProgram: MutableLiveData<Program?> = MutableLiveData()

    init {
        // cachedIn keeps the loaded pages in viewModelScope, so observers that attach again reuse
        // them instead of reloading.
        concerts = pagingSource.switchMap { source ->
            Pager(createPagingConfig()) { source }.liveData.cachedIn(viewModelScope)
        }
        // selectedProgram is still empty here, so the first source is unfiltered and passes a null
        // program slug.
        refreshPagingSource()
        loadConcertFilters()
    }

    private fun setPagingSource(
        orderBy: String,
        orderDirection: String,
        program: Program?,
    ) {
        pagingSource.value = ClassicalConcertOverviewPagingSource(orderBy, orderDirection, program, getClassicalConcerts)
        pagingSource.value = ClassicalConcertOverviewPagingSource(
            orderBy = orderBy,
            orderDirection = orderDirection,
            program = program,
            getClassicalConcerts = getClassicalConcerts,
        )
    }

    /**
     * Pages hold 10 items. The next page is requested when the user is within 2 items of the end
     * of the loaded data.
     */
    private fun createPagingConfig(): PagingConfig = PagingConfig(
        pageSize = 10,
        prefetchDistance = 2,
    )

    private fun loadConcertFilters() {
        viewModelScope.launch {
            val concertsContainer = getClassicalConcertOverviewFilters.invoke()
            // An entry named "Alles" is placed before the loaded programs and becomes the
            // selection. Setting it does not refresh the list, and the list is filled even when
            // the load failed.
            val filters = listOf(Program(name = "Alles")) + concertsContainer.data
            selectedProgram.value = filters.firstOrNull()
            programs.value = filters
            // An error takes precedence over empty. EMPTY means no programs came back, even though
            // the list still holds the prepended entry.
            dataState.value = when {
                NetworkErrorChecker.hasError(concertsContainer.error) -> DataState.ERROR
                concertsContainer.data.isEmpty() -> DataState.EMPTY
                else ->  DataState.SUCCESS
            }
        }
    }

    public fun trackTitleClick(title: String) {
        trackClick.trackClick(pageContext, AnalyticsEvent.ConcertSortEvent(title))
    }

    public fun filterConcerts(program: Program) {
        viewModelScope.launch {
            // Choosing the program that is already selected, compared with ==, does nothing and
            // avoids a needless reload.
            if (program == selectedProgram.value) return@launch
            selectedProgram.value = program
            refreshPagingSource()
        }
    }

    /**
     * Builds the source from the current sortOption and selectedProgram, so callers set those
     * first.
     */
    public fun refreshPagingSource() {
        setPagingSource(
            orderBy = sortOption.orderBy,
            orderDirection = sortOption.orderDirection,
            program = selectedProgram.value,
        )
        firstLoad = false
    }

    public fun trackPageView() : Unit = trackPageLoad.trackPageView(pageContext)

    public fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the current sort option does nothing; otherwise the option is stored before
            // the refresh reads it.
            if (sort == sortOption) return@launch
            sortOption = sort
            refreshPagingSource()
        }
    }

    public fun trackTitleView(title: String) {
        // Sends a ConcertFilteringEvent with the given title under the concerts page context.
        trackClick.trackClick(pageContext, AnalyticsEvent.ConcertFilteringEvent(title))
    }
}
