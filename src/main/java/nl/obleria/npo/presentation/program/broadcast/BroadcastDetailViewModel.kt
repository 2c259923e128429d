/*
 * Backs a broadcast detail screen. loadEpisode stores the chosen broadcast and starts a coroutine
 * that fetches its items into broadcastItems. Later, refresh repeats that fetch using the stored
 * episode's id. The header texts, the air date and the page tracking data are all computed on
 * demand from episode.value, so they show whatever was last posted there. Download, queue and
 * click-tracking calls are passed on to the injected helpers, and isLoading is set to true after
 * each download or delete attempt.
 */
package nl.obleria.npo.presentation.program.broadcast

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent.ProgramsBroadcastAddToQueueEvent
import analytics.AnalyticsEvent.ProgramsBroadcastDownloadEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemAddToQueueEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemCardEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemDownloadEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemMenuEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemPauseEvent
import analytics.AnalyticsEvent.ProgramsBroadcastItemPlayEvent
import analytics.AnalyticsEvent.ProgramsBroadcastMenuEvent
import analytics.AnalyticsEvent.ProgramsBroadcastPauseEvent
import analytics.AnalyticsEvent.ProgramsShareEvent
import analytics.PageTracking

import domain.broadcast.GetBroadcastItemListUseCase

import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge

import app.fullscreen.ConnectivityMonitor

import app.extensions.isThisYear

import app.format.DateFormats

import java.time.ZonedDateTime

import kotlinx.coroutines.launch

import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.StartDownloadError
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

/**
 * The screen state lives in LiveData fields owned by this ViewModel, and every asynchronous call
 * runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class BroadcastDetailViewModel(
    private val shouldRefreshData: ConfigStateBridge,
    private val updateShouldRefreshData: ConfigEnableBridge,
    private val getBroadcastItemsByBroadcastId: GetBroadcastItemListUseCase,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val releaseAllOfflineContent: OfflineSyncStarter,
    private val downloadHelper: DownloadHelper,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val isItemQueued: IsItemQueued,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Starts as INITIAL and is only handed out through getDataState here, so any later changes
     * come from whoever holds that reference.
     */
    private val dataState = MutableLiveData(DataState.INITIAL)
    /**
     * Converted once from the monitor's state flow; asLiveData collects it only while the LiveData
     * has active observers.
     */
    private val connectivityLiveData = connectivityHelper.state.asLiveData()
    private val episode = MutableLiveData<Episode>()
    /**
     * Starts as an empty list, so observers get an empty list before the first fetch completes.
     */
    private val broadcastItems = MutableLiveData<List<Episode>>(emptyList())
    /**
     * Starts false; in this class it is only ever set to true, by downloadOrDeleteItem.
     */
    private val isLoading = MutableLiveData(false)

    /**
     * postValue is used because the use case result arrives inside a coroutine, and it delivers
     * the list on the main thread.
     */
    private fun getBroadcastItems(broadcastId: String) {
        viewModelScope.launch {
            broadcastItems.postValue(getBroadcastItemsByBroadcastId(broadcastId))
        }
    }

    fun getDataState(): MutableLiveData<DataState> = dataState

    /**
     * Joins the from and until times with " - "; when the episode or both times are missing, the
     * result is just " - ".
     */
    fun getHeaderText(): String {
        return "${getFromText()} - ${getUntilText()}"
    }

    fun getUntilText(): String {
        return episode.value?.until?.let {
            DateFormats.timeFormatter.format(it)
        } ?: ""
    }

    fun isConnected(): Boolean {
        return connectivityHelper.isConnected()
    }

    fun isItemQueued(episode: PlayerItem): Boolean {
        return isItemQueued.invoke(episode)
    }

    fun refresh() {
        // Does nothing if no episode has been loaded or the episode id is null.
        episode.value?.id?.let(
            ::getBroadcastItems
        )

        // The refresh flag is cleared even when no fetch was started.
        updateShouldRefreshData.setFlag(false)
    }

    fun loadEpisode(broadcast: Episode) {
        // postValue applies later, so episode.value may still hold the previous broadcast right
        // after this call; for that reason the fetch below uses broadcast.id directly.
        episode.postValue(broadcast)

        broadcast.id?.also {
            getBroadcastItems(broadcastId = it)
            // Writes the status onto the passed object, which is the same object just posted to
            // episode. A null id skips both the item fetch and this status lookup.
            broadcast.downloadState = getItemDownloadState.getItemStatus(broadcast)
        }
    }

    fun trackPageView() {
        trackPageLoad.trackPageView(buildTrackingData())
    }

    /**
     * Each episode-level tracker reads title and parent from the current episode, falling back to
     * "" for each, and sends the event class built here; the event type comes from that class, not
     * from the method name.
     */
    fun trackTitleClick() {
        val tracking = buildTrackingData()
        val title = episode.value?.title ?: ""
        val parent = episode.value?.parentName ?: ""
        val eventData = ProgramsBroadcastDownloadEvent(title, parent)
        trackClick.trackClick(tracking, eventData)
    }

    fun trackPlayClick() {
        val tracking = buildTrackingData()
        val title = episode.value?.title ?: ""
        val parent = episode.value?.parentName ?: ""
        val eventData = ProgramsBroadcastPauseEvent(title, parent)
        trackClick.trackClick(tracking, eventData)
    }

    fun trackDetailClick() {
        val tracking = buildTrackingData()
        val title = episode.value?.title ?: ""
        val parent = episode.value?.parentName ?: ""
        val eventData = ProgramsBroadcastMenuEvent(title, parent)
        trackClick.trackClick(tracking, eventData)
    }

    fun trackInfoClick() {
        val tracking = buildTrackingData()
        val title = episode.value?.title ?: ""
        val parent = episode.value?.parentName ?: ""
        val eventData = ProgramsBroadcastAddToQueueEvent(title, parent)
        trackClick.trackClick(tracking, eventData)
    }

    /**
     * The item-level trackers take the clicked item instead of the loaded episode, and only its
     * parentName needs a "" fallback.
     */
    fun trackFavoriteClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemCardEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    fun trackQueueClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemDownloadEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    fun trackDownloadClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemMenuEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    fun trackRemoveClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemPauseEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    fun trackSubscribeClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemPlayEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    fun trackItemAddToQueueClick(broadcastItem: Episode) {
        val tracking = buildTrackingData()
        val eventData = ProgramsBroadcastItemAddToQueueEvent(broadcastItem.title, broadcastItem.parentName ?: "")
        trackClick.trackClick(tracking, eventData)
    }

    /**
     * Sends only the episode name, or "" when no episode is loaded.
     */
    fun trackNameClick() {
        val tracking = buildTrackingData()
        val name = episode.value?.name ?: ""
        val eventData = ProgramsShareEvent(name)
        trackClick.trackClick(tracking, eventData)
    }

    /**
     * The callbacks default to no-ops, so callers only pass the ones they need.
     */
    fun addOrRemoveFromQueue(playerItem: PlayerItem, onItemRemoved: () -> Unit = {}, onItemAdded: () -> Unit = {}) {
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    /**
     * Downloaded items are deleted; otherwise a download is attempted, and a refusal shows a
     * dialog that can trigger a retry.
     */
    fun downloadOrDeleteItem(context: Context, item: Episode) {
        viewModelScope.launch {
            // An already downloaded item is removed instead of downloaded again
            if (isItemDownloaded.fetchItem(item)) {
                deleteOfflineItem.removeItem(item)
                // Marks loading after a delete too, then returns so that no download is started.
                isLoading.postValue(true)
                return@launch
            }

            // Errors other than the two handled below fall through without a dialog.
            when (downloadHelper.startDownloadIfPermitted(item)) {
                StartDownloadError.NO_CONNECTION -> {
                    showNoConnectionDialog(context) {
                        // The retry calls this whole method again, so it re-checks whether the
                        // item is downloaded before trying once more.
                        downloadOrDeleteItem(context, item)
                    }
                }

                StartDownloadError.MOBILE_DATA_DISABLED -> {
                    showMobileDataDisabledDialog(context) {
                        // The confirmed retry runs in a new coroutine because the dialog callback
                        // runs after the first coroutine has finished. Passing permitted = true
                        // lets the download start on mobile data this time.
                        this@BroadcastDetailViewModel.viewModelScope
                            .launch {
                                downloadHelper.startDownloadIfPermitted(item, permitted = true)
                            }
                    }
                }

                else -> {}
            }
            // Runs right after the dialog is shown, without waiting for the user's choice.
            isLoading.postValue(true)
        }
    }

    fun getEpisode(): MutableLiveData<Episode> {
        return episode
    }

    fun getBroadcastItems(): MutableLiveData<List<Episode>> {
        return broadcastItems
    }

    fun getConnectivity() = connectivityLiveData

    /**
     * Prefers from and falls back to publishedAt; returns null when both are missing or no episode
     * is loaded.
     */
    fun getAirDateTime(): ZonedDateTime? {
        return listOf(
            episode.value?.from,
            episode.value?.publishedAt
        )
            .firstOrNull { it != null }
    }

    fun getDownloadState(item: Episode) = getItemDownloadState.getItemStatus(item)

    fun getDateText(): String? {
        // isThisYear is null only when there is no air time, which gives "". Each branch calls
        // getAirDateTime again and so reads episode.value again.
        return when (getAirDateTime()?.isThisYear) {
            true -> getAirDateTime()?.format(DateFormats.compactDateFormatter)
            false -> getAirDateTime()?.format(DateFormats.compactYearFormatter)
            null -> ""
        }
    }

    fun getFromText(): String {
        return episode.value?.from?.let {
            DateFormats.timeFormatter.format(it)
        } ?: ""
    }

    fun buildTrackingData(): PageTracking {
        return PageTracking.ProgramBroadcasts(
            episode.value?.name ?: "",
            episode.value?.parentName ?: "",
            episode.value?.coreBroadcasters?.joinToString("_|_") { it.name.orEmpty() },
            episode.value?.mid
        )
    }

    /**
     * Suspends, so it has to be called from a coroutine.
     */
    suspend fun getProgress(id: String) = getProgressForPlayerItem.loadProgress(id)

    fun getShouldRefreshData(): ConfigStateBridge {
        return shouldRefreshData
    }

    fun getIsLoading(): MutableLiveData<Boolean> {
        return isLoading
    }
}
