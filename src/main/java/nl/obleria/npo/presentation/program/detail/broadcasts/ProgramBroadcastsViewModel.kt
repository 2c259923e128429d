/*
 * Backs a program's broadcasts screen: once a program is selected, it builds a paged episode list
 * for that program in the chosen sort order and exposes it as LiveData. Selecting a program,
 * changing the sort or refreshing all go through fetchBroadcasts, which publishes a new paging
 * source factory, and broadcasts switches to a fresh Pager for it. The program LiveData is shared
 * state: the paging source reads it when built, and favorite matching observes it. Other calls
 * hand off to injected use cases for queueing, downloads, progress and click tracking, tagged with
 * tracking data derived from the current program.
 */
package nl.obleria.npo.presentation.program.detail.broadcasts

import android.content.Context
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import broadcasts.ProgramEpisodeRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.fullscreen.ConnectivityMonitor
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued
import domain.broadcast.GetBroadcastItemByChannelUseCase
import favorites.GetObservableFavorites
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.presentation.episode.EpisodesPagingSource
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import progress.ItemProgressLoader
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter

class ProgramBroadcastsViewModel(
    getObservableFavorites: GetObservableFavorites,
    private val releaseAllOfflineContent: OfflineSyncStarter,
    val shouldRefreshData: ConfigStateBridge,
    private val updateShouldRefreshData: ConfigEnableBridge,
    private val getBroadcasts: ProgramEpisodeRepository,
    private val getBroadcastItems: GetBroadcastItemByChannelUseCase,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val isItemQueued: IsItemQueued,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
) : ViewModel() {

    private val dataState = MutableLiveData(DataState.INITIAL)
    /**
     * Read once at construction, so the value does not follow later connectivity changes unless
     * the monitor returns an observable.
     */
    val isConnected = connectivityHelper.isConnected()

    val program = MutableLiveData<Program>()

    val sortOptions = listOf(SortOption.Newest, SortOption.Oldest)
    /**
     * Starts as the first entry, Newest; sortItems is the only method here that changes it.
     */
    var sortOption = sortOptions.first()

    /**
     * Starts true and is cleared after each fetch is started.
     */
    var shouldRefresh = true
    val favoriteFlag = MutableLiveData(false)

    /**
     * Holds a factory rather than a source, because a PagingSource can be used only once and the
     * Pager calls the factory again when it reloads.
     */
    private val episodesSource = MutableLiveData<() -> EpisodesPagingSource>()
    /**
     * Each new paging source factory replaces the whole Pager, so paging restarts from the first
     * page. The factory makes a new source each time the Pager asks, as paging requires.
     * cachedIn keeps the loaded pages for as long as viewModelScope lives.
     */
    val broadcasts = episodesSource.switchMap { sourceFactory ->
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = sourceFactory
        ).liveData.cachedIn(viewModelScope)
    }

    /**
     * Each favorites emission switches to a mapping of program, giving true when any favorite
     * equals the program's favoriteId. Nothing is emitted until program has a value.
     */
    private val favoriteBroadcasts = getObservableFavorites().asLiveData().switchMap { favs ->
        program.map { program -> favs.any { it == program.favoriteId } }
    }

    /**
     * The program is read now and captured in the lambda, so setting program later has no effect
     * on paging until this runs again. Podcast inputs are null because the episode type is
     * PROGRAM.
     */
    private fun updatePagingSource(orderBy: String, orderDirection: String) {
        val program = program.value
        episodesSource.value = { EpisodesPagingSource(
            podcastRepository = null,
            programRepository = getBroadcasts,
            defaultRepository = getBroadcastItems,
            podcast = null,
            program = program,
            episodeType = EpisodeType.PROGRAM,
            orderBy = orderBy,
            orderDirection = orderDirection
        ) }
    }

    private fun createPagingConfig(): PagingConfig {
        // Pages hold 20 items, and the next page is requested once the list comes within 5 items
        // of the loaded end.
        return PagingConfig(pageSize = 20, prefetchDistance = 5)
    }

    /**
     * The local sortOption shadows the property, so the direction is read through the qualified
     * this reference.
     */
    private fun fetchBroadcasts() = viewModelScope.launch {
        val sortOption = sortOption.orderBy
        // Maps the sort key to the backend name: "published_at" becomes "from", and any other key,
        // for example "title", passes through unchanged.
        val backendOrderByOption = if (sortOption == "published_at") "from" else sortOption
        val orderDirection = this@ProgramBroadcastsViewModel.sortOption.orderDirection

        updatePagingSource(backendOrderByOption, orderDirection)

        shouldRefresh = false
    }

    /**
     * Returns -1 when the current option is not one of the two in sortOptions.
     */
    fun getSortOptionIndex() = sortOptions.indexOf(sortOption)

    /**
     * With no program selected, title is empty and subItem and extra are null. Broadcaster names
     * ["A", "B"] become the subItem "A_|_B".
     */
    fun getTrackingData() = PageTracking.ProgramsPage(
        title = program.value?.name ?: "",
        subItem = program.value?.coreBroadcasters?.map { it.name }?.joinToString("_|_"),
        extra = program.value?.mid
    )

    suspend fun getProgress(id: String) = getProgressForPlayerItem.loadProgress(id)
    fun isItemQueued(item: PlayerItem) = isItemQueued.invoke(item)

    /**
     * Starts a new fetch and clears the shared refresh flag held by the config bridge.
     */
    fun refresh() {
        fetchBroadcasts()
        updateShouldRefreshData.setFlag(false)
    }

    fun selectProgram(program: Program) {
        // Must be set before fetchBroadcasts, because the paging source captures program.value
        // when it is built.
        this@ProgramBroadcastsViewModel.program.value = program
        fetchBroadcasts()
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the current option again returns early, so the loaded pages are not reset.
            if (sort == sortOption) return@launch
            sortOption = sort
            fetchBroadcasts()
        }
    }

    /**
     * Each tracking method pairs the current page data with its own event type, and parentTitle
     * becomes empty when the episode has no parent name.
     */
    fun trackBroadcastCardClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastCardEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    fun trackBroadcastDownloadClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastDownloadEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    fun trackBroadcastCardMenuClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastCardMenuEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    fun trackBroadcastPauseClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastPauseEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    fun trackBroadcastMenuClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastMenuEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    fun trackBroadcastAddToQueueClick(item: Episode) = trackClick.trackClick(
        getTrackingData(), AnalyticsEvent.ProgramsBroadcastAddToQueueEvent(title = item.title, parentTitle = item.parentName ?: "")
    )

    /**
     * Both callbacks default to no-ops, so callers pass only the ones they need.
     */
    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = { },
        onItemAdded: () -> Unit = { }) =
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)

    fun downloadOrDeleteItem(context: Context, item: Episode) {
        viewModelScope.launch {
            // If the item is already downloaded, remove it. Else start the download.
            if (isItemDownloaded.fetchItem(item)) deleteOfflineItem.removeItem(item)
            else {
                // Only the two connection errors get a dialog. Any other result is ignored here.
                when (val result = downloadHelper.startDownloadIfPermitted(item)) {
                    // The retry runs the whole method again, so the downloaded check is repeated
                    // before a new attempt.
                    StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(context) { downloadOrDeleteItem(context, item) }
                    StartDownloadError.MOBILE_DATA_DISABLED -> {
                        showMobileDataDisabledDialog(context) {
                            // After the user confirms, the download is retried directly with the
                            // second argument true, without checking again whether the item is
                            // downloaded.
                            viewModelScope.launch { downloadHelper.startDownloadIfPermitted(item, true) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Delegates to the status query for this item.
     */
    fun getDownloadState(item: Episode) = getItemDownloadState.getItemStatus(item)
}
