/*
 * Holds the state of a search screen: the current query, the selected filters and a paging source
 * that is replaced on each search. Paged results, totals, available filters and the combined
 * searching state are all derived from that source through LiveData switchMap chains, so swapping
 * the source refreshes all of them together. search() sets the query and filters, installs a new
 * source and records a page view, while resetSearch() installs an empty one. Popular podcasts load
 * once at construction and set the DataState. History reads and edits, and analytics events that
 * carry the current query, go through the injected use cases and trackers.
 */
package nl.obleria.npo.presentation.search.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import analytics.AnalyticsEvent
import analytics.PageTracking
import app.fullscreen.ConnectivityMonitor
import app.extensions.NetworkErrorChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.SearchFilterType
import nl.obleria.npo.domain.model.SearchResultType
import nl.obleria.npo.domain.model.SearchedQuery
import nl.obleria.npo.domain.model.SearchingState
import nl.obleria.npo.domain.model.SortOption
import usecase.GetPodcastsForCategoryUseCase as GetPodcastsForCategory
import app.search.ClearSearchHistoryUseCase
import app.search.DeleteSearchedQuery
import app.search.GetSearchHistory
import app.search.SaveSearchedQuery
import app.search.SearchPagedResults
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class SearchResultOverviewViewModel(
    private val getPodcastsForCategory: GetPodcastsForCategory,
    getAllSearchQueries: GetSearchHistory,
    private val getSearchResults: SearchPagedResults,
    private val deleteAllSearchedQueries: ClearSearchHistoryUseCase,
    private val deleteSearchQuery: DeleteSearchedQuery,
    private val insertSearchedQuery: SaveSearchedQuery,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Starts as INITIAL; only loadPopularPodcasts and setState change it.
     */
    private val state = MutableLiveData(DataState.INITIAL)
    private val connectivity = connectivityHelper.state.asLiveData()
    /**
     * A getter, so the monitor is asked again on every read instead of caching the first answer.
     */
    private val isConnected get() = connectivityHelper.isConnected()

    /**
     * The initial source has an empty query and no filters, so every chain derived from it has a
     * value before the first search.
     */
    private val pagingSource =
        MutableLiveData(SearchResultOverviewPagingSource("", emptyList(), getSearchResults))

    /**
     * Tracks whether the search bar has focus, as set by setSearching.
     */
    private val searchingFlag = MutableLiveData(false)
    /**
     * Set to true when search starts, and set back to false when an observed chain switches to a
     * new source.
     */
    private val searchingLiveFlag = MutableLiveData(false)
    private val query = MutableLiveData("")
    /**
     * Every new source gets its own Pager, cached in viewModelScope, so observers that resubscribe
     * reuse the pages already loaded. The Pager gets that source first, and then a new one with its
     * query and filters each time it asks, as paging requires; totals and filters stay that
     * source's.
     */
    val pagedSearchResults = pagingSource.switchMap { source ->
        searchingLiveFlag.value = false
        // Local to one switchMap run, so each new source starts with the flag cleared and is
        // handed out as is exactly once.
        var asked = false
        Pager(
            createPagingConfig(),
            pagingSourceFactory = {
                if (asked) SearchResultOverviewPagingSource(source.query, source.currentFilters, getSearchResults)
                else source.also { asked = true }
            },
        ).liveData.cachedIn(viewModelScope)
    }
    private val items = pagingSource.switchMap { source ->
        searchingLiveFlag.value = false
        source.searchResultsLiveData
    }

    /**
     * Turned into a Flow so it can be combined with selectedFilters; it follows whichever source
     * is current.
     */
    private val availableFilters: Flow<List<SearchResultType>> =
        pagingSource.switchMap { it.filterTypesLiveData }.asFlow()
    private val selectedFilters = MutableStateFlow<List<SearchResultType>>(emptyList())
    private val filters = combine(
        availableFilters,
        selectedFilters,
    ) { filters, selectedFilters ->
        filters.map {
            // For example, with PODCAST and PROGRAM available and only PROGRAM selected, the
            // result is PODCAST unselected and PROGRAM selected; any type missing from the
            // selection is shown unselected.
            it.copy(selected = selectedFilters.find { filter -> filter.type == it.type }?.selected == true)
        }
    }.distinctUntilChanged().asLiveData()

    val totals = pagingSource.switchMap { it.totalResultsLiveData }
    private val popularPodcasts = MutableLiveData<List<Podcast>?>(null)

    private val recentQueries =
        getAllSearchQueries().asLiveData()

    /**
     * Each outer emission rebuilds the inner chains, so a change in focus, history, totals or
     * query produces a new SearchingState. isSearching is read as a snapshot and not observed, so
     * changing that flag alone does not emit.
     */
    private val searchingState = searchingFlag.switchMap { hasFocus ->
        recentQueries.switchMap { recentQueries ->
            totals.switchMap { totalResults ->
                query.map { s ->
                    SearchingState(
                        searchQuery = s,
                        searchBarHasFocus = hasFocus,
                        isSearching = searchingLiveFlag.value ?: false,
                        recentSearchQueries = recentQueries.map { it.query },
                        totals = totalResults,
                    )
                }
            }
        }
    }

    /**
     * Popular podcasts are requested once, when the view model is created.
     */
    init {
        loadPopularPodcasts()
    }

    private fun updatePagingSource(query: String, filters: List<SearchResultType>) {
        pagingSource.value = SearchResultOverviewPagingSource(query, filters, getSearchResults)
    }

    /**
     * Turns a filter type into the chapter value used in analytics; null or any unlisted type
     * gives an empty string.
     */
    private fun chapterValueOf(type: SearchFilterType?) = when (type) {
        SearchFilterType.PODCAST -> Chapter.PODCASTS.value
        SearchFilterType.PODCAST_EPISODE -> Chapter.PODCAST_EPISODE.value
        SearchFilterType.PROGRAM -> Chapter.PROGRAMS.value
        SearchFilterType.BROADCAST_ITEM -> Chapter.PROGRAM_BROADCASTS.value
        SearchFilterType.CONCERT -> Chapter.CONCERTS.value
        SearchFilterType.PLAYLIST -> Chapter.PLAYLISTS.value
        else -> ""
    }

    /**
     * Loads pages of 20 items and fetches the next page once the list is within 5 items of the
     * loaded edge.
     */
    private fun createPagingConfig() =
        PagingConfig(20, prefetchDistance = 5)

    /**
     * A null or blank query is sent as null, so the event carries no search term.
     */
    private fun createSearchEvent(): PageTracking = PageTracking.SearchPage(query.value.takeUnless { it.isNullOrBlank() })

    val getRecentQueries: LiveData<List<SearchedQuery>>
        get() = recentQueries

    fun insertQuery(searchedQuery: SearchedQuery) {
        insertSearchedQuery(searchedQuery)
    }
    val isConnectedState: Boolean
        get() = isConnected

    val searching: MutableLiveData<Boolean>
        get() = searchingLiveFlag

    /**
     * The order matters: the flag is raised before the source changes so the switch can clear it,
     * and tracking runs last so the event records the new query.
     */
    fun search(
        query: String,
        filters: List<SearchResultType>
    ){ viewModelScope.launch {
        searchingLiveFlag.value = true
        setQuery(query)
        selectedFilters.value = filters
        updatePagingSource(query, filters)
        trackSearchPageLoad()
    }}

    fun setSearching(searching: Boolean) {
        searchingFlag.value = searching
    }

    fun trackSearchPageLoad() {
        trackPageLoad(createSearchEvent())
    }

    /**
     * Equal values are skipped so query observers and searchingState do not recompute for nothing.
     */
    fun setQuery(query: String) {
        if (query == this.query.value) return
        this@SearchResultOverviewViewModel.query.value = query
    }

    fun setState(state: DataState) {
        // The value is set inside viewModelScope, which runs on the main thread, since
        // LiveData.value must be set there.
        viewModelScope.launch { this@SearchResultOverviewViewModel.state.value = state }
    }

    fun trackClearHistory() {
        trackClick(createSearchEvent(), AnalyticsEvent.SearchPodcastsEvent)
    }

    fun trackFilterSelected(type: SearchFilterType) {
        trackClick(createSearchEvent(), AnalyticsEvent.SearchFilteringEvent(chapterValueOf(type)))
    }

    fun trackTitleClick(title: String) {
        trackClick(createSearchEvent(), AnalyticsEvent.SearchInPodcastsEvent(title))
    }

    fun trackTitleView(title: String) {
        trackClick(createSearchEvent(), AnalyticsEvent.SearchRecentQueryEvent(title))
    }

    fun trackTitleFilterClick(title: String, type: SearchFilterType?) {
        trackClick(createSearchEvent(), AnalyticsEvent.SearchResultEvent(title, chapterValueOf(type)))
    }


    fun clearRecentQueries() {
        deleteAllSearchedQueries()
    }

    fun deleteQuery(searchedQuery: SearchedQuery) {
        deleteSearchQuery(searchedQuery)
    }

    /**
     * Only the query and the source are reset; selectedFilters keeps its last value.
     */
    fun resetSearch() {
        setQuery("")
        pagingSource.value = SearchResultOverviewPagingSource("", emptyList(), getSearchResults)
    }

    /**
     * For example, a PODCAST filter that is unselected becomes selected, and a search runs with
     * only that filter; if it was already selected, the search runs with no filters. This means at
     * most one filter is selected at a time.
     */
    fun toggleFilter(type: SearchResultType) {
        type.copy(selected = !type.selected).let {
            search(query = query.value ?: "",
                filters = if (it.selected) listOf(it) else emptyList()
                )
        }
    }

    fun getConnectivity(): LiveData<ConnectivityState> {
        return connectivity
    }

    fun getFilters(): LiveData<List<SearchResultType>> {
        return filters
    }

    fun getPopularPodcasts(): MutableLiveData<List<Podcast>?> {
        return popularPodcasts
    }

    /**
     * Requests at most 8 podcasts across all categories, sorted by the popular sort option.
     */
    fun loadPopularPodcasts() {
        viewModelScope.launch {
            getPodcastsForCategory(
                category = null,
                orderBy = SortOption.Popular.orderBy,
                orderDirection = SortOption.Popular.orderDirection,
                limit = 8
            ).apply {
                // The data is published even when an error is reported; the state alone shows the
                // outcome.
                popularPodcasts.value = data
                // A network error outranks an empty result, so a failed load shows ERROR instead
                // of EMPTY.
                state.value = when {
                    NetworkErrorChecker.isNetworkError(error) -> DataState.ERROR
                    data.isEmpty() -> DataState.EMPTY
                    else -> DataState.SUCCESS
                }
            }
        }
    }

    fun getQuery(): MutableLiveData<String> {
        return query
    }

    fun getSearchingState(): LiveData<SearchingState> {
        return searchingState
    }

    fun getState(): MutableLiveData<DataState> {
        return state
    }

}
