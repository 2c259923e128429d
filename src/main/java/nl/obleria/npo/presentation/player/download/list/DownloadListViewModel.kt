/*
 * Backs the download-list screen, working from the stream of offline items returned by
 * getStatus(). One call to getStatus() is exposed to the UI unchanged. A second is collected in
 * init, and each emission rebuilds a local working list that pairs every item with its checked
 * state. Reordering and checking change only that local list. updateOrder and the delete methods
 * then pass its contents to the offline use cases. Queue toggling, progress loading and click or
 * page tracking go straight to their injected helpers, and tracking always uses the
 * downloads-index page context.
 */
package nl.obleria.npo.presentation.player.download.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.OfflinePlayerItem
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType
import offline.usecases.OfflineBatchDeleter
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineQueueUpdater
import offline.usecases.OfflineStatusQuery
import offline.usecases.OfflineSyncStarter
import progress.ItemProgressLoader
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued

class DownloadListViewModel(
    private val releaseAllOfflineContent: OfflineSyncStarter,
    private val getProgressForPlayerItem: ItemProgressLoader,
    private val getObservableOfflineItems: OfflineStatusQuery,
    private val updateOfflineItemsOrder: OfflineQueueUpdater,
    private val deleteOfflineItem: OfflineItemRemover,
    private val deleteOfflineItems: OfflineBatchDeleter,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val isItemQueued: IsItemQueued,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker

) : ViewModel() {
    private val offlineItems = getObservableOfflineItems.getStatus().asLiveData()
    /**
     * Items in screen order, each with its checked flag; it is null until the first emission, so
     * every mutator below does nothing before then.
     */
    private val selectedItems = MutableLiveData<List<Pair<OfflinePlayerItem, Boolean>>>()
    /**
     * Keeps only checked items, in order: [(A,false),(B,true),(C,true)] gives [B,C]; the map keeps
     * this value current only while something observes it.
     */
    private val selectedDownloads =
        selectedItems.map { items -> items.filter { it.second }.map { it.first } }

    private val pageContext: PageTracking by lazy { PageTracking.DownloadsIndex }
    /**
     * Chapter string sent with click events; any other type yields an empty chapter.
     */
    private fun getChapterValue(type: PlayerItemType) = when (type) {
        PlayerItemType.PODCAST_EPISODE -> Chapter.PODCAST_EPISODE.value
        PlayerItemType.PROGRAM_EPISODE -> Chapter.PROGRAM_BROADCASTS.value
        PlayerItemType.PROGRAM_FRAGMENT -> Chapter.PROGRAM_ITEMS.value
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> Chapter.CONCERT_PERFORMANCE.value
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> Chapter.PLAYLIST_PERFORMANCE.value
        else -> ""
    }

    init {
        // Every emission replaces the whole list with all items unchecked, discarding any local
        // reorder or checks not yet passed on.
        viewModelScope.launch {
            getObservableOfflineItems.getStatus()
                .collect {
                    selectedItems.value = it.map { Pair(it, false) }
                }
        }
    }

    fun toggleQueued(playerItem: PlayerItem, onItemRemoved: () -> Unit, onItemAdded: () -> Unit) {
        addOrRemoveFromQueue(playerItem, onItemRemoved, onItemAdded)
    }

    fun getOfflineItems() = offlineItems
    fun getSelectedItems() = selectedItems
    /**
     * A null id returns null without loading anything.
     */
    suspend fun getProgress(id: String?) = id?.let { getProgressForPlayerItem.loadProgress(it) }
    fun getSelectedDownloads() = selectedDownloads

    fun isQueued(item: PlayerItem?) = isItemQueued(item)

    /**
     * Indices refer to the current list, and `to` applies after removal: moving 0 to 2 in [A,B,C]
     * gives [B,C] then [B,C,A]. Only the local list changes.
     */
    fun moveItem(from: Int, to: Int) {
        selectedItems.value?.let {
            val mutableItems = it.toMutableList()
            val movedItem = mutableItems.removeAt(from)
            mutableItems.add(to, movedItem)
            selectedItems.value = mutableItems
        }
    }

    /**
     * Deletes every listed item, whether checked or not.
     */
    fun deleteAllItems() {
        selectedItems.value?.let {
            deleteOfflineItems.removeItems(it.map { it.first })
        }
    }

    fun deleteItem(playerItem: PlayerItem) {
        deleteOfflineItem.removeItem(playerItem)
    }

    fun deleteSelectedDownloads() {
        selectedDownloads.value?.let {
            deleteOfflineItems.removeItems(it)
        }
    }

    /**
     * Sends the current local order, which moveItem may have changed, to the queue updater.
     */
    fun updateOrder() {
        selectedItems.value?.let {
            updateOfflineItemsOrder.updateQueue(it.map { it.first })
        }
    }

    /**
     * Replaces the list with a changed copy so observers get a new value; an out-of-range index
     * throws.
     */
    fun setSelected(index: Int, selected: Boolean) {
        selectedItems.value?.let {
            val mutableItems = it.toMutableList()
            mutableItems[index] = mutableItems[index].copy(second = selected)
            selectedItems.value = mutableItems
        }
    }

    fun trackPageView() {
        trackPageLoad.trackPageView(pageContext)
    }

    fun trackItemClick(title: String, parentTitle: String, type: PlayerItemType) {
        trackClick.trackClick(
            pageContext,
            AnalyticsEvent.DownloadsEvent(title, parentTitle, getChapterValue(type))
        )
    }
}
