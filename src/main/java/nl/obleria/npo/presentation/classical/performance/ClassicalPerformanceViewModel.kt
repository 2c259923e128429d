/*
 * Backs the detail screen for one classical concert or playlist performance. It holds the current
 * performance, exposes its queue, download and continue-listening state as LiveData, and sends
 * click analytics. A performance must be set first, either directly or by resolving a PlayerItem,
 * because most other methods read currentPerformance.value and either do nothing or fall back to
 * empty strings while it is null. Each new performance replaces performanceLiveData with a fresh
 * download-status stream, so observers must re-read that property after a change.
 */
package nl.obleria.npo.presentation.classical.performance

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classical.GetClassicalAlbum
import app.classical.GetClassicalRelated
import app.player.progress.ProgressFetcher
import app.player.progress.ProgressSaver
import queue.AddOrRemoveFromQueue
import queue.GetQueuedItems
import queue.IsItemQueued
import analytics.AnalyticsEvent.DownloadEvent
import analytics.AnalyticsEvent.GoToDownloadEvent
import analytics.AnalyticsEvent.PlayButtonDownloadEvent
import analytics.AnalyticsEvent.AddToQueueDownloadEvent
import analytics.AnalyticsEvent.HomeContinueListeningRemoveEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.Click
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemProgress
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.obleria.npo.presentation.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.presentation.util.showStartDownloadButNoConnection as showNoConnectionDialog
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import progress.ItemProgressLoader

class ClassicalPerformanceViewModel(
    private val releaseAllOfflineContent: OfflineSyncStarter,
    private val getClassicalPlaylistPerformanceById: GetClassicalAlbum,
    private val getClassicalConcertPerformanceById: GetClassicalRelated,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val isPlayerItemVisibleInContinueListening: ProgressFetcher,
    private val updateVisibilityPlayerItemInContinueListening: ProgressSaver,
    private val getItemDownloadState: OfflineItemStatusQuery,
    private val isItemDownloaded: OfflineItemFetcher,
    private val deleteOfflineItem: OfflineItemRemover,
    private val downloadHelper: DownloadHelper,
    private val getQueuedItems: GetQueuedItems,
    private val isItemQueued: IsItemQueued,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val trackClick: PageClickTracker,
) : ViewModel() {
    val currentPerformance = MutableLiveData<ClassicalPerformance?>(null)
    /**
     * Recomputes isItemQueued whenever the queued-items flow or the current performance emits, so
     * the flag follows both queue edits and performance switches. Because currentPerformance
     * starts as null, the first value may be computed for a null item. The lazy delegate builds
     * the stream only on first access.
     */
    val itemIsQueued: LiveData<Boolean> by lazy {
        getQueuedItems().combine(currentPerformance.asFlow()) { _, item -> isItemQueued(item) }
            .asLiveData()
    }
    val continueListeningFlag = MutableLiveData(false)
    /**
     * Starts as an empty LiveData that never emits. setClassicalPerformance replaces it with the
     * download-status stream, so an observer attached before that call keeps watching the old,
     * empty instance.
     */
    var performanceLiveData: LiveData<*> = MutableLiveData<Any>()
        private set

    /**
     * Maps the performance type to the chapter string sent in analytics. A null performance or any
     * other type yields an empty string.
     */
    private fun getChapterValue(): String = when (currentPerformance.value?.type) {
        ClassicalPerformanceType.CONCERT -> Chapter.CONCERTS.value
        ClassicalPerformanceType.PLAYLIST -> Chapter.PLAYLISTS.value
        else -> ""
    }

    /**
     * Same mapping as getChapterValue but to the click item type, again defaulting to an empty
     * string.
     */
    private fun getClickValue(): String = when (currentPerformance.value?.type) {
        ClassicalPerformanceType.CONCERT -> Click.CONCERT_PERFORMANCE.value
        ClassicalPerformanceType.PLAYLIST -> Click.PLAYLIST_PERFORMANCE.value
        else -> ""
    }

    /**
     * A concert page carries three trailing null fields and a playlist page one. Missing name or
     * feedName becomes an empty string, and with no performance set the page is UnspecifiedPage.
     */
    private fun buildTrackingItem(): PageTracking = when (currentPerformance.value?.type) {
        ClassicalPerformanceType.CONCERT -> PageTracking.ConcertDetail(
            currentPerformance.value?.name ?: "",
            currentPerformance.value?.feedName ?: "",
            null,
            null,
            null
        )

        ClassicalPerformanceType.PLAYLIST -> PageTracking.PlaylistDetail(
            currentPerformance.value?.name ?: "",
            currentPerformance.value?.feedName ?: "",
            null
        )

        else -> PageTracking.UnspecifiedPage
    }

    private suspend fun loadProgress(itemIdentifier: String): PlayerItemProgress? =
        getProgressForPlayerItem.loadProgress(itemIdentifier)

    /**
     * Does nothing when no performance is set or when its id is null. The false argument is the
     * visibility value saved for the item.
     */
    fun removeClassicalPerformanceFromContinueListening() {
        currentPerformance.value?.let {
            viewModelScope.launch {
                it.id?.let { updateVisibilityPlayerItemInContinueListening.saveProgress(it, false) }
            }
        }
    }

    /**
     * The value is set before the coroutine starts, so tracking and the queue flag see the new
     * performance at once, while the continue-listening flag updates only after progress loads.
     */
    fun setClassicalPerformance(performance: ClassicalPerformance) {
        currentPerformance.value = performance
        performanceLiveData =
            getItemDownloadState.getItemStatus(performance).asLiveData()

        viewModelScope.launch {
            // A null id is looked up as an empty string rather than skipped.
            val progress = loadProgress(performance.id ?: "")

            // Only items played for more than 20 seconds can be shown in continue listening
            if ((progress?.progressInSeconds ?: 0.0) > 20.0) {
                continueListeningFlag.value =
                    isPlayerItemVisibleInContinueListening.fetchProgress(performance.id ?: "")
            } else {
                continueListeningFlag.value = false
            }
        }
    }

    /**
     * Every item type other than CLASSICAL_PLAYLIST_PERFORMANCE is fetched as a concert. Only the
     * first result is used. An empty result leaves the current performance and all derived state
     * unchanged.
     */
    fun setClassicalPerformanceWithPlayerItem(playerItem: PlayerItem) {
        viewModelScope.launch {
            val performances =
                if (playerItem.itemType != PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE) {
                    getClassicalConcertPerformanceById(
                        playerItem.feedIdentifier,
                        playerItem.identifier
                    )
                } else {
                    getClassicalPlaylistPerformanceById(
                        playerItem.feedIdentifier,
                        playerItem.identifier
                    )
                }

            performances.firstOrNull()?.let { performance ->
                setClassicalPerformance(performance)
            }
        }
    }

    /**
     * The primary, secondary, tertiary and quaternary trackers differ only in the event class they
     * send. Each one uses the name, feed name, chapter and click values of the current
     * performance.
     */
    fun trackPrimaryAction() {
        trackClick.trackClick(
            buildTrackingItem(), DownloadEvent(
                title = currentPerformance.value?.name ?: "",
                parentTitle = currentPerformance.value?.feedName ?: "",
                type = getChapterValue(),
                itemType = getClickValue()
            )
        )
    }

    fun trackSecondaryAction() {
        trackClick.trackClick(
            buildTrackingItem(), GoToDownloadEvent(
                title = currentPerformance.value?.name ?: "",
                parentTitle = currentPerformance.value?.feedName ?: "",
                type = getChapterValue(),
                itemType = getClickValue()
            )
        )
    }

    fun trackTertiaryAction() {
        trackClick.trackClick(
            buildTrackingItem(), PlayButtonDownloadEvent(
                title = currentPerformance.value?.name ?: "",
                parentTitle = currentPerformance.value?.feedName ?: "",
                type = getChapterValue(),
                itemType = getClickValue()
            )
        )
    }

    fun trackQuaternaryAction() {
        trackClick.trackClick(
            buildTrackingItem(), AddToQueueDownloadEvent(
                title = currentPerformance.value?.name ?: "",
                parentTitle = currentPerformance.value?.feedName ?: "",
                type = getChapterValue(),
                itemType = getClickValue()
            )
        )
    }

    /**
     * Sends the performance title instead of its name, with the click value as the type and no
     * parent title.
     */
    fun trackTitleClick() {
        trackClick.trackClick(
            buildTrackingItem(), HomeContinueListeningRemoveEvent(
                title = currentPerformance.value?.title ?: "",
                type = getClickValue()
            )
        )
    }

    /**
     * Delegates straight to the queue use case. Both callbacks default to no-ops, so callers pass
     * only the ones they need.
     */
    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {},
    ) {
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    /**
     * Acts as a toggle: a downloaded performance is removed, and otherwise a download is
     * attempted. Nothing happens when no performance is set.
     */
    fun downloadOrDeleteItem(context: Context) {
        currentPerformance.value?.let { performance ->
            viewModelScope.launch {
                if (isItemDownloaded.fetchItem(performance)) {
                    deleteOfflineItem.removeItem(performance)
                } else {
                    when (downloadHelper.startDownloadIfPermitted(performance)) {
                        // This retry re-enters the whole method, so it reads currentPerformance
                        // again and repeats the downloaded check before trying once more.
                        StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(context) {
                            downloadOrDeleteItem(context)
                        }

                        StartDownloadError.MOBILE_DATA_DISABLED -> {
                            // Unlike the no-connection retry, this one keeps the performance
                            // captured at the first attempt and does not repeat the downloaded
                            // check.
                            showMobileDataDisabledDialog(context) {
                                viewModelScope.launch {
                                    // This retry skips the downloaded check and calls
                                    // startDownloadIfPermitted directly with true as the second
                                    // argument.
                                    downloadHelper.startDownloadIfPermitted(performance, true)
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }
}
