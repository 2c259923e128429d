/*
 * Holds the state behind a program's list of broadcast items: the current program, the chosen sort
 * option and a paged episode list that is rebuilt whenever a new paging source is posted.
 * setProgram, refresh and sortItems all end in fetchBroadcastItems, which posts a fresh
 * EpisodesPagingSource, and broadcastItems switches to a new Pager for it. Each source reads
 * programData when it is created, so setProgram has to run before the list can load that program.
 * The other methods pass work on to injected use cases for queueing, downloads, progress and click
 * tracking, and tracking data is built from the current program.
 */
package nl.obleria.npo.presentation.program.detail.broadcastItems

import broadcasts.ProgramEpisodeRepository
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import android.content.Context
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
import domain.broadcast.GetBroadcastItemByChannelUseCase
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued
import favorites.GetObservableFavorites as GetObservableFavoritesUseCase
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
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import progress.ItemProgressLoader

/**
 * releaseAllOfflineContent and shouldRefreshData are public, so the screen can call them directly;
 * every other dependency is private.
 */
internal class ProgramBroadcastItemsViewModel(
    getObservableFavorites: GetObservableFavoritesUseCase,
    val releaseAllOfflineContent: OfflineSyncStarter,
    val shouldRefreshData: ConfigStateBridge,
    private val updateShouldRefreshData: ConfigEnableBridge,
    private val getBroadcastsUseCase: ProgramEpisodeRepository,
    private val getBroadcastItemsUseCase: GetBroadcastItemByChannelUseCase,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val isItemQueued: IsItemQueued,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
) : ViewModel() {

    private val dataState = MutableLiveData(DataState.INITIAL)
    /**
     * Read only once, when the view model is built, so isConnected reports the state at that
     * moment rather than the live state.
     */
    private val connected = connectivityHelper.isConnected()

    val programData = MutableLiveData<Program>()
    val sortOptions = listOf(SortOption.Newest, SortOption.Oldest)
    /**
     * Starts as Newest, so getSortOptionIndex returns 0 until sortItems picks another option.
     */
    var sortOption: SortOption = sortOptions.first()
    /**
     * Stays true until the first fetchBroadcastItems coroutine has posted a source.
     */
    var initialLoad = true
    val loadingState: MutableLiveData<Boolean?> = MutableLiveData(false)

    private val episodeSource = MutableLiveData<EpisodesPagingSource>()

    /**
     * Each posted source gets a new Pager, and switchMap stops observing the previous one;
     * cachedIn keeps the loaded pages for new observers while viewModelScope lives.
     */
    val broadcastItems = episodeSource.switchMap { source ->
        var firstSource: EpisodesPagingSource? = source
        Pager(
            config = createPagingConfig(),
            pagingSourceFactory = {
                firstSource?.also { firstSource = null }
                    ?: createEpisodeSource(sortOption.orderBy, sortOption.orderDirection)
            }
        ).liveData
            .cachedIn(viewModelScope)
    }

    /**
     * Recomputed when either the favorites flow or programData changes.
     */
    private val isFavorite = getObservableFavorites()
        .asLiveData()
        .switchMap { favorites ->
            programData.map {
                // True when any favorite id matches the program's favoriteId, and false for an
                // empty list.
                favorites.any { id -> id == it.favoriteId }
            }
        }

    fun isConnected() = connected

    fun isQueued(item: PlayerItem): Boolean = isItemQueued.invoke(item)

    /**
     * Clearing the flag afterwards means shouldRefreshData will not ask for the same reload again.
     */
    fun refresh() {
        fetchBroadcastItems()
        updateShouldRefreshData.setFlag(false)
    }

    fun setProgram(program: Program) {
        // Set synchronously, before the launched fetch, so the source it creates already sees this
        // program.
        programData.value = program
        fetchBroadcastItems()
    }

    fun sortItems(sort: SortOption) {
        viewModelScope.launch {
            // Choosing the option that is already current does nothing; picking Newest while
            // Newest is selected triggers no reload.
            if (sort == sortOption) return@launch
            sortOption = sort
            fetchBroadcastItems()
        }
    }

    fun trackPlay(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemPlayEvent(item.title, item.parentName ?: ""))
    }

    fun trackDownload(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemDownloadEvent(item.title, item.parentName ?: ""))
    }

    fun trackShare(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemCardEvent(item.title, item.parentName ?: ""))
    }

    fun trackFavorite(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemMenuEvent(item.title, item.parentName ?: ""))
    }

    fun trackRemove(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemAddToQueueEvent(item.title, item.parentName ?: ""))
    }

    fun trackSubscribe(item: Episode) {
        trackClick.trackClick(getTrackingData(), AnalyticsEvent.ProgramsBroadcastItemPauseEvent(item.title, item.parentName ?: ""))
    }

    fun addOrRemoveFromQueue(playerItem: PlayerItem, onItemRemoved: () -> Unit = {}, onItemAdded: () -> Unit = {}) {
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    /**
     * Acts as a toggle: a downloaded item is removed, otherwise a download is attempted and any
     * refusal is shown as a dialog.
     */
    fun downloadOrDeleteItem(context: Context, item: Episode) {
        viewModelScope.launch {
            if (isItemDownloaded.fetchItem(item)) deleteOfflineItem.removeItem(item)
            else when (downloadHelper.startDownloadIfPermitted(item)) {
                // The retry calls the whole method again, so the downloaded state is checked once
                // more before any new attempt.
                StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(
                    context,
                    { downloadOrDeleteItem(context, item) })
                StartDownloadError.MOBILE_DATA_DISABLED ->
                    showMobileDataDisabledDialog(context, {
                        // After the user confirms, the download is started again with the second
                        // argument set to true.
                        viewModelScope.launch {
                            downloadHelper.startDownloadIfPermitted(item, true)
                        }
                    })
                else -> {
                    // other results need no action
                }
            }
        }
    }

    fun getDownloadState(item: Episode) = getItemDownloadState.getItemStatus(item)

    fun getSortOptionIndex(): Int = sortOptions.indexOf(sortOption)

    /**
     * With broadcasters named A and B, subItem becomes "A_|_B", and a null name adds an empty
     * part; with no program, title is "" and subItem and extra are null.
     */
    fun getTrackingData(): PageTracking = PageTracking.ProgramsPage(
        title = programData.value?.name ?: "",
        subItem = programData.value?.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() },
        extra = programData.value?.mid
    )

    /**
     * Suspends while ItemProgressLoader loads progress for the given mid.
     */
    suspend fun fetchBroadcasts(mid: String) = getProgressForPlayerItem.loadProgress(mid)

    private fun updateEpisodeSourceFor(orderBy: String, orderDirection: String) {
        episodeSource.value = createEpisodeSource(orderBy, orderDirection)
    }

    /**
     * programData.value is passed as it stands and is null if setProgram has not run yet.
     */
    private fun createEpisodeSource(orderBy: String, orderDirection: String): EpisodesPagingSource =
        EpisodesPagingSource(
            null, getBroadcastsUseCase, getBroadcastItemsUseCase,
            null, programData.value, EpisodeType.FRAGMENT, orderBy, orderDirection
        )

    private fun fetchBroadcastItems() {
        // viewModelScope runs on the main thread, which is where setting episodeSource.value is
        // allowed.
        viewModelScope.launch {
            updateEpisodeSourceFor(sortOption.orderBy, sortOption.orderDirection)
            initialLoad = false // initial load is done
        }
    }

    /**
     * Loads 20 items per page and asks for the next page once the list is within 5 items of the
     * loaded end.
     */
    private fun createPagingConfig() = PagingConfig(
        pageSize = 20,
        prefetchDistance = 5
    )
}
