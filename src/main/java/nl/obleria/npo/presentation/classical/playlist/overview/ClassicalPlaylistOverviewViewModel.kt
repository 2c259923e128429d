/*
 * Holds the state of the classical playlist overview: the connection state, the chosen sort and a
 * paged playlist stream. Changing the sort, or calling reloadPlaylists, posts a new paging source
 * factory, which the playlists stream turns into a fresh Pager. It also sends page view and click
 * events in the playlists index page context.
 */
package nl.obleria.npo.presentation.classical.playlist.overview

import analytics.AnalyticsEvent
import analytics.PageTracking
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
import app.classical.GetClassicalArtist
import app.fullscreen.ConnectivityMonitor
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.SortOption
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class ClassicalPlaylistOverviewViewModel(
    private val getClassicalPlaylists: GetClassicalArtist,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) :
    ViewModel() {
    val connectivity = connectivityHelper.state.asLiveData()
    val isConnected get() = connectivityHelper.isConnected()
    val sortOptions = listOf(
        SortOption.Newest,
        SortOption.Oldest,
        SortOption.AlphabeticAZbyTitle,
        SortOption.AlphabeticZAbyTitle
    )
    /**
     * Starts as Newest, the first option, and sortItems replaces it.
     */
    var sortOption = sortOptions.first()

    private val pagingSource = MutableLiveData<() -> ClassicalPlaylistOverviewPagingSource>()
    /**
     * Each new source factory builds a new Pager, and switchMap drops the old stream. The factory
     * makes a new source each time the Pager asks, as paging requires. cachedIn keeps
     * loaded pages in viewModelScope so new observers don't reload them.
     */
    val playlists: LiveData<PagingData<ClassicalPlaylist>> = pagingSource.switchMap {
        Pager(config = getPagingConfig(), pagingSourceFactory = it).liveData.cachedIn(viewModelScope)
    }

    /**
     * This block must stay below the pagingSource declaration. Property initializers and init
     * blocks run in order, so the LiveData would not exist yet if this block came first.
     */
    init {
        reloadPlaylists()
    }

    private val pageContext: PageTracking by lazy {
        PageTracking.PlaylistsIndex
    }

    private fun getPagingConfig(): PagingConfig {
        return PagingConfig(
            pageSize = 10,
            prefetchDistance = 2
        )
    }

    private fun loadPlaylists(orderBy: String, orderDirection: String) {
        // Every reload gets a fresh paging source factory built with the current sort.
        pagingSource.value =
            { ClassicalPlaylistOverviewPagingSource(orderBy, orderDirection, getClassicalPlaylists) }
    }

    fun reloadPlaylists() {
        loadPlaylists(sortOption.orderBy, sortOption.orderDirection)
    }

    fun trackPageLoad() = trackPageLoad.trackPageView(pageContext)

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the option already in use does nothing, so the loaded pages are kept
            // instead of being fetched again.
            if (sort == sortOption) {
                return@launch
            }
            sortOption = sort
            reloadPlaylists()
        }
    }

    /**
     * The given title is sent as a sort event in the playlists index page context.
     */
    fun trackPlaylistClick(title: String) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.PlaylistsSortEvent(title)
        )
    }
}
