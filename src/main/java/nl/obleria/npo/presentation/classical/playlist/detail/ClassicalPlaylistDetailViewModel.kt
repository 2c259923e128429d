/*
 * Backs the classical playlist detail screen. It loads one playlist by id, exposes it and its
 * performances as LiveData, and turns screen actions into calls on the favorites, queue, download,
 * progress and analytics use cases. fetchClassicalPlaylistById has to run first: favorite status,
 * queue-below and every tracking title read the loaded playlist, and they fall back to empty
 * strings until it arrives. selectPerformance stores the performance whose details are shown, and
 * a later detail page view reports it. Coroutine work runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared.
 */
package nl.obleria.npo.presentation.classical.playlist.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.classical.GetClassicalPlaylist
import app.extensions.NetworkErrorChecker
import app.fullscreen.ConnectivityMonitor
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPlaylist
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.StartDownloadError
import favorites.GetObservableFavorites
import favorites.AddOrRemoveItemFromFavorites as ToggleFavorite
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import progress.ItemProgressLoader

/**
 * Every collaborator arrives through the constructor. getObservableFavorites is not kept as a
 * property because it is read once, when isFavorite is built.
 */
class ClassicalPlaylistDetailViewModel(
    getObservableFavorites: GetObservableFavorites,
    val releaseAllOfflineContent: OfflineSyncStarter,
    private val getClassicalPlaylistById: GetClassicalPlaylist,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val addOrRemoveItemFromFavorites: ToggleFavorite,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val addItemsToQueue: AddItemsToQueueUseCase,
    private val isItemQueued: IsItemQueued,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {
    /**
     * Starts at INITIAL. fetchClassicalPlaylistById moves it to LOADING and then to ERROR, EMPTY
     * or SUCCESS.
     */
    val dataState = MutableLiveData(DataState.INITIAL)
    val connectivity = connectivityHelper.state.asLiveData()
    /**
     * A getter that asks the monitor again on every read. connectivity above instead follows the
     * monitor's state flow as LiveData.
     */
    val connected get() = connectivityHelper.isConnected()
    val playlist = MutableLiveData<ClassicalPlaylist>()
    val performances = MutableLiveData<List<ClassicalPerformance>>()
    private val selectedPerformance = MutableLiveData<ClassicalPerformance>()
    /**
     * Each new favorites list from the flow swaps in a fresh mapping of playlist. Nothing is
     * emitted until playlist has a value, and the result is true when any favorite equals the
     * playlist's favoriteId.
     */
    val isFavorite = getObservableFavorites().asLiveData().switchMap { favorites ->
        playlist.map { playlist ->
            favorites.any { favorite -> favorite == playlist.favoriteId }
        }
    }

    /**
     * Sets both values together so that performances always matches the loaded playlist;
     * addItemsBelowToQueue slices performances.
     */
    private fun updatePlaylist(playlist: ClassicalPlaylist) {
        this.playlist.value = playlist
        performances.value = playlist.classicalPerformances
    }

    /**
     * With the default false it reports the playlist page. With true it reports the selected
     * performance through getSelectedPerformanceInfo.
     */
    fun trackPageView(isDetailPage: Boolean = false) {
        trackPageLoad.trackPageView(
            if (isDetailPage) getSelectedPerformanceInfo() else buildPlaylistTrackingInfo()
        )
    }

    fun isQueued(item: PlayerItem): Boolean {
        return isItemQueued.invoke(item)
    }

    fun selectPerformance(performance: ClassicalPerformance) {
        selectedPerformance.value = performance
    }

    fun toggleFavorite(item: FavoriteItem) {
        addOrRemoveItemFromFavorites(item)
    }

    /**
     * With no selected performance, the title is empty and the track id is null. The parent title
     * falls back to an empty string until a playlist is loaded.
     */
    private fun getSelectedPerformanceInfo(): PageTracking.PlaylistDetail {
        val selectedPerformanceValue = selectedPerformance.value
        return PageTracking.PlaylistDetail(
            title = selectedPerformanceValue?.name ?: "",
            parentTitle = playlist.value?.name ?: "",
            trackId = selectedPerformanceValue?.mid
        )
    }

    fun buildPlaylistTrackingInfo(): PageTracking.PlaylistsPage {
        return PageTracking.PlaylistsPage(
            title = playlist.value?.name ?: ""
        )
    }

    /**
     * Each tracking method from here on sends one click. The context is the playlist page, and the
     * event carries either the performance's name and feed name or the playlist's name, with null
     * replaced by an empty string.
     */
    fun trackPerformanceClick(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPerformanceDownloadEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPlaylistSelect() {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsFavoriteEvent(
                title = playlist.value?.name ?: ""
            )
        )
    }

    fun trackPerformanceShare(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPerformanceMenuEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPerformanceFavorite(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPerformancePauseEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPerformanceDownload(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsInfoBlockEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPlaylistShare() {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPlayAllEvent(
                title = playlist.value?.name ?: ""
            )
        )
    }

    fun trackPerformanceAddToQueue(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPerformancePlayEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPerformanceRemove(performance: ClassicalPerformance) {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsPerformanceAddToQueueEvent(
                title = performance.name ?: "",
                parentTitle = performance.feedName ?: ""
            )
        )
    }

    fun trackPlaylistReadMore() {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsReadMoreEvent(
                title = playlist.value?.name ?: ""
            )
        )
    }

    fun trackPlaylistRemove() {
        trackClick.trackClick(
            buildPlaylistTrackingInfo(),
            AnalyticsEvent.PlaylistsShareEvent(
                title = playlist.value?.name ?: ""
            )
        )
    }

    /**
     * Adds every performance that follows the given one in the playlist to the queue.
     */
    fun addItemsBelowToQueue(performance: ClassicalPerformance) {
        viewModelScope.launch {
            val currentPerformances = performances.value ?: emptyList()
            // Example: with five performances and the given one at index 1, this is subList(2, 5),
            // giving indices 2 to 4. For the last performance it is subList(5, 5), which is empty.
            // If the performance is not in the list, indexOf gives -1, the start becomes 0 and the
            // whole list is taken.
            val performances = currentPerformances.subList(
                currentPerformances.indexOf(performance) +
                        1, currentPerformances.lastIndex + 1
            )
            // The clicked performance's feed name goes along with the slice, or an empty string
            // when it is null.
            addItemsToQueue.invoke(performances, performance.feedName ?: "")
        }
    }

    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {}
    ) {
        // Both callbacks default to no-ops, so callers can pass only the one they need.
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    fun downloadOrDeleteItem(context: Context, performance: ClassicalPerformance) {
        viewModelScope.launch {
            // An already downloaded performance is removed, and the coroutine returns without
            // trying a download.
            if (isItemDownloaded.fetchItem(performance)) {
                return@launch deleteOfflineItem.removeItem(performance)
            }

            // Only these two outcomes need a dialog here; every other result is ignored.
            when (downloadHelper.startDownloadIfPermitted(performance)) {
                StartDownloadError.NO_CONNECTION -> {
                    showNoConnectionDialog(context) {
                        // The retry re-enters the whole method, so it checks again whether the
                        // item is downloaded before starting.
                        downloadOrDeleteItem(context, performance)
                    }
                }

                StartDownloadError.MOBILE_DATA_DISABLED -> {
                    showMobileDataDisabledDialog(context) {
                        viewModelScope.launch {
                            // Retries with the second argument set to true and skips the
                            // downloaded check. A new coroutine is launched because the dialog
                            // callback is not a suspending context.
                            downloadHelper.startDownloadIfPermitted(performance, true)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Fetches the classical playlist with the given id and updates the data state.
     */
    fun fetchClassicalPlaylistById(id: String) {
        // Set before the coroutine starts, so observers see LOADING at once.
        dataState.value = DataState.LOADING

        viewModelScope.launch {
            val response = getClassicalPlaylistById.invoke(id)

            // Only the first element is used. With empty data the previously loaded playlist and
            // performances stay as they were.
            response.data.firstOrNull()?.let {
                updatePlaylist(it)
            }

            // A network error wins even when data arrived: the playlist is still updated, but the
            // state is ERROR. Any other error falls through to EMPTY or SUCCESS, depending only on
            // whether data is empty.
            dataState.value = when {
                NetworkErrorChecker.isNetworkError(response.error) -> DataState.ERROR
                response.data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }
        }
    }

    /**
     * Suspends, so callers need a coroutine; the result comes straight from the progress loader.
     */
    suspend fun getProgress(id: String) = getProgressForPlayerItem.loadProgress(id)

    /**
     * Returns the status from the query directly, and this ViewModel stores none of it.
     */
    fun getItemDownloadState(performance: ClassicalPerformance) =
        getItemDownloadState.getItemStatus(performance)
}
