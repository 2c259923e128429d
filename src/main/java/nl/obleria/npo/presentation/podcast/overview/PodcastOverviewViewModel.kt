/*
 * Holds the podcast overview screen's state: the category filter list, the selected category, the
 * sort option and a paged podcast stream, plus connectivity and analytics hooks. Each change of
 * category or sort builds a new PodcastsPagingSource and posts it to podcastList. switchMap turns
 * each source into a fresh Pager whose LiveData is cached in viewModelScope, so the UI observes
 * one stream that restarts per query. Construction starts the first load before the categories
 * arrive, so that load runs with a null category slug and the default sort.
 */
package nl.obleria.npo.presentation.podcast.overview

import usecase.GetPodcastCategoriesUseCase
import usecase.GetPodcastsForCategoryUseCase
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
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
import app.fullscreen.ConnectivityMonitor
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.domain.model.PodcastCategory
import nl.obleria.npo.domain.model.SortOption

class PodcastOverviewViewModel(
    private val getPodcastsForCategory: GetPodcastsForCategoryUseCase,
    private val getPodcastCategories: GetPodcastCategoriesUseCase,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    private val dataState = MutableLiveData(DataState.INITIAL)
    private val isConnected = connectivityHelper.state.asLiveData()
    private var initialLoad = true

    private val sortOptions = listOf(
        SortOption.Popular,
        SortOption.PodcastOverviewNewest,
        SortOption.AlphabeticAZ,
        SortOption.AlphabeticZA,
    )
    /**
     * The default is Popular, the first entry of sortOptions.
     */
    private var sortOption: SortOption = sortOptions.first()
    private val filterCategories = MutableLiveData<List<PodcastCategory>>()
    private val selectedCategory = MutableLiveData<PodcastCategory?>()

    private val podcastList = MutableLiveData<PodcastsPagingSource>()
    /**
     * When a new source is posted, switchMap drops the previous Pager's stream. cachedIn keeps the
     * loaded pages across observers for as long as the ViewModel lives.
     */
    private val podcastListItems = podcastList.switchMap {
        val pager = Pager(
            pagingConfig(),
            null,
            {
                it
            }
        )
        pager.liveData.cachedIn(viewModelScope)
    }

    private val pageContext: PageTracking by lazy {
        PageTracking.PodcastsIndex
    }

    init {
        reloadPodcasts()
        fetchPodcastFilters()
    }

    /**
     * Pages hold 20 items, and the next page is fetched once the list is within 5 items of its
     * end.
     */
    private fun pagingConfig(): PagingConfig = PagingConfig(20, prefetchDistance = 5)

    private fun fetchPodcastFilters() {
        viewModelScope.launch {
            val allOption = PodcastCategory("Alles", null)
            val response = getPodcastCategories.execute()

            // Prepend the "all" option only when categories are available.
            val podcastCategories = response.data
            // With categories, the list becomes "Alles" (null slug) followed by them, e.g. [Alles,
            // Jazz, News]. With none, it stays empty and selectedCategory becomes null.
            val items = if (podcastCategories.isNotEmpty()) {
                listOf(allOption) + podcastCategories
            } else {
                listOf()
            }

            // Selecting the first item triggers no reload, because the list loaded at construction
            // already used a null slug, the same slug that "Alles" carries.
            selectedCategory.value = items.firstOrNull()
            filterCategories.value = items
        }
    }

    fun trackSearchClick(title: String) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.PodcastsSortEvent(title)
        )
    }

    /**
     * Reads the current selection and sort when called. Because of postValue, the switchMap
     * receives the new source later on the main thread, and several posts made before then
     * collapse to the last one.
     */
    fun reloadPodcasts() {
        val category = selectedCategory.value
        podcastList.postValue(
            PodcastsPagingSource(
                getPodcastsForCategory,
                category?.slug,
                sortOption.orderBy,
                sortOption.orderDirection
            )
        )
        initialLoad = false
    }

    fun filterPodcasts(category: PodcastCategory) {
        viewModelScope.launch {
            // Choosing the category that is already selected leaves the current paging stream
            // untouched.
            if (category != selectedCategory.value) {
                selectedCategory.value = category
                reloadPodcasts()
            }
        }
    }

    val getFilterCategories: MutableLiveData<List<PodcastCategory>>
        get() = filterCategories

    val connectivityState: LiveData<*>
        get() = isConnected

    val getSelectedCategory: MutableLiveData<PodcastCategory?>
        get() = selectedCategory

    fun isLoaded(): Boolean {
        return dataState.value == DataState.SUCCESS
    }

    val podcastListItemList: LiveData<PagingData<Podcast>>
        get() = podcastListItems

    fun getSortOption(): SortOption = sortOption

    fun getSortOptions(): List<SortOption> = sortOptions

    fun isOnline(): Boolean = connectivityHelper.isConnected()

    fun trackPageLoad() {
        trackPageLoad.trackPageView(pageContext)
    }

    /**
     * Changes the sort without reloading, unlike sortPodcasts. The next reloadPodcasts call picks
     * up the new value.
     */
    fun setSortOption(sortOption: SortOption) {
        this.sortOption = sortOption
    }

    fun sortPodcasts(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the sort that is already active leaves the current paging stream untouched.
            if (sort != sortOption) {
                sortOption = sort
                reloadPodcasts()
            }
        }
    }

    fun trackFilterClick(title: String) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.PodcastsFilteringEvent(title)
        )
    }
}
