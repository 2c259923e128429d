/*
 * Backs a classical concert detail screen by loading one concert by id and exposing it, its
 * performances, a load state and a derived favorite flag as LiveData. fetchClassicalConcertById
 * feeds applyConcert, which fills concertData and performancesData, and favoriteState then
 * recomputes from both sources. The tracking builders read concertData and selectedPerformance at
 * call time, so tracking before a load yields empty titles and null sub-items. selectPerformance
 * has to run before trackPage(fromPlayer = true) for the performance fields to be filled. Queue
 * and download actions are passed to injected use cases, and the download action shows retry
 * dialogs for refused starts.
 */
package nl.obleria.npo.presentation.classical.concert.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import app.classical.GetClassicalItem
import app.fullscreen.ConnectivityMonitor
import app.extensions.NetworkErrorChecker
import favorites.AddOrRemoveItemFromFavorites
import favorites.GetObservableFavorites
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.FavoriteItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import progress.ItemProgressLoader
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

class ClassicalConcertDetailViewModel(
    getObservableFavorites: GetObservableFavorites,
    val releaseAllOfflineContent: OfflineSyncStarter,
    private val getClassicalConcertById: GetClassicalItem,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val addOrRemoveItemFromFavorites: AddOrRemoveItemFromFavorites,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val addItemsToQueue: AddItemsToQueueUseCase,
    private val isItemQueued: IsItemQueued,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Starts as INITIAL, becomes LOADING synchronously when a fetch begins, and ends as ERROR,
     * EMPTY or SUCCESS once the coroutine finishes.
     */
    val loadState = MutableLiveData<DataState>(DataState.INITIAL)
    val connectivityState = connectivityHelper.state.asLiveData()
    /**
     * Evaluated afresh on every read, unlike connectivityState, which is a stream of changes.
     */
    val connectionAvailable get() = connectivityHelper.isConnected()

    val concertData = MutableLiveData<ClassicalConcert>()
    val performancesData = MutableLiveData<List<ClassicalPerformance>>()

    /**
     * Read only by buildPerformanceTracking, so it affects analytics and nothing shown on screen.
     */
    private val selectedPerformance = MutableLiveData<ClassicalPerformance>()

    // True when the current concert's favorite id is among the observed favorites
    val favoriteState = getObservableFavorites().asLiveData().switchMap { favorites ->
        concertData.map { item -> favorites.any { it == item.favoriteId } }
    }

    fun selectPerformance(performance: ClassicalPerformance) {
        selectedPerformance.value = performance
    }

    fun buildConcertTracking(): PageTracking {
        // Broadcaster names are joined with "_|_", so broadcasters A and B give "A_|_B". subItem
        // and detail stay null before a concert is loaded, while title falls back to "".
        return PageTracking.ConcertsPage(
            title = concertData.value?.name ?: "",
            subItem = concertData.value?.coreBroadcasters?.map(Broadcaster::name)?.joinToString(separator = "_|_"),
            detail = concertData.value?.radioProgrammes?.name
        )
    }

    private fun buildPerformanceTracking(): PageTracking {
        // The selected performance supplies title and extra (its mid), and the concert name
        // becomes parentTitle.
        return PageTracking.ConcertDetail(
            title = selectedPerformance.value?.name ?: "",
            parentTitle = concertData.value?.name ?: "",
            subItem = concertData.value?.coreBroadcasters?.map(Broadcaster::name)?.joinToString(separator = "_|_"),
            detail = concertData.value?.radioProgrammes?.name,
            extra = selectedPerformance.value?.mid
        )
    }

    fun trackPage(fromPlayer: Boolean = false) {
        // Player-originated views are reported against the selected performance, and all other
        // views against the concert.
        val tracking = if (fromPlayer) buildPerformanceTracking() else buildConcertTracking()
        trackPageLoad.trackPageView(tracking)
    }

    fun trackCardDownloadClick(performance: ClassicalPerformance) {
        // Every card click is reported with the concert page as its context, and a missing
        // performance name or feedName is sent as "".
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertCardDownloadEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackFavoriteClick() {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertFavoriteEvent(concertData.value?.name ?: ""))
    }

    fun trackCardMenuClick(performance: ClassicalPerformance) {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertCardMenuEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackInfoBlockClick(performance: ClassicalPerformance) {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertInfoBlockEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackCardPauseClick(performance: ClassicalPerformance) {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertCardPauseEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackPlayAllClick() {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertPlayAllEvent(concertData.value?.name ?: ""))
    }

    fun trackCardPlayClick(performance: ClassicalPerformance) {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertCardPlayEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackCardAddToQueueClick(performance: ClassicalPerformance) {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertCardAddToQueueEvent(performance.name ?: "", performance.feedName ?: ""))
    }

    fun trackReadMoreClick() {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertReadMoreEvent(concertData.value?.name ?: ""))
    }

    fun trackShareClick() {
        trackClick.trackClick(buildConcertTracking(), AnalyticsEvent.ConcertShareEvent(concertData.value?.name ?: ""))
    }

    fun toggleFavorite(item: FavoriteItem) {
        addOrRemoveItemFromFavorites(item)
    }

    fun addItemsBelowToQueue(performance: ClassicalPerformance) {
        viewModelScope.launch {
            // An empty or unset list gives an empty list here, so nothing is queued.
            val performances = performancesData.value.orEmpty()
            // indexOf compares by equality and returns -1 when the performance is absent, which
            // makes fromIndex 0 and queues the whole list.
            val fromIndex = performances.indexOf(performance) + 1
            val toIndex = performances.size
            // With five performances and the tapped one at index 1, fromIndex is 2 and the items
            // at indexes 2, 3 and 4 are queued; tapping the last one gives an empty sublist.
            val items = performances.subList(fromIndex, toIndex)
            addItemsToQueue(items, performance.feedName ?: "")
        }
    }

    /**
     * Both callbacks default to doing nothing, so callers pass only the one they react to.
     */
    fun toggleItemInQueue(playerItem: PlayerItem, onItemRemoved: () -> Unit = {}, onItemAdded: () -> Unit = {}) {
        addOrRemoveFromQueue(playerItem, onItemRemoved, onItemAdded)
    }

    fun isItemQueued(item: PlayerItem?): Boolean {
        return isItemQueued.invoke(item)
    }

    fun fetchClassicalConcertById(id: String) {
        // Set before the coroutine starts, so observers see LOADING at once; LiveData's value
        // setter has to be called on the main thread.
        loadState.value = DataState.LOADING

        viewModelScope.launch {
            val title = getClassicalConcertById(id)
            // Only the first result is applied, and it is applied even when the result also
            // carries an error.
            title.data.firstOrNull()?.let { applyConcert(it) }
            // The order of checks matters: a network error yields ERROR even when data came back,
            // and a non-network error with no data yields EMPTY.
            val state = when {
                NetworkErrorChecker.isNetworkError(title.error) -> DataState.ERROR
                title.data.isEmpty() -> DataState.EMPTY
                else -> DataState.SUCCESS
            }

            loadState.value = state
        }
    }

    /**
     * Returns whatever the status query gives at call time; it does not observe changes.
     */
    fun getDownloadState(performance: ClassicalPerformance) = getItemDownloadState.getItemStatus(performance)

    private fun applyConcert(data: ClassicalConcert) {
        // concertData is set before performancesData, so observers of the concert, favoriteState
        // among them, update first.
        concertData.value = data
        performancesData.value = data.classicalPerformances
    }

    /**
     * A suspend function, so callers need a coroutine scope.
     */
    suspend fun fetchProgress(id: String) = getProgressForPlayerItem.loadProgress(id)

    fun downloadOrDeleteItem(context: Context, performance: ClassicalPerformance) {
        viewModelScope.launch {
            // Acts as a toggle: a performance found offline is removed, and any other is sent to
            // the download helper.
            if (isItemDownloaded.fetchItem(performance)) {
                deleteOfflineItem.removeItem(performance)
            } else {
                // Only the two refusal results open a dialog; every other result is ignored.
                when (downloadHelper.startDownloadIfPermitted(performance)) {
                    // The retry runs this whole method again, so the downloaded check is repeated
                    // before a new attempt.
                    StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(context) { downloadOrDeleteItem(context, performance) }
                    // The retry calls startDownloadIfPermitted with true as its second argument,
                    // and its result is ignored here.
                    StartDownloadError.MOBILE_DATA_DISABLED -> showMobileDataDisabledDialog(context) { viewModelScope.launch { downloadHelper.startDownloadIfPermitted(performance, true) } }
                    else -> Unit
                }
            }
        }
    }
}
