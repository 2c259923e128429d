/*
 * Backs the queue screen: it exposes the auto-queue title and the auto and manual queue contents
 * from use cases, forwards queue edits (add or remove, move, remove by index or by set, clear) to
 * their use cases, and keeps screen state for the multi-select set and the more-menu visibility.
 * Click and page-view tracking go through PageClickTracker and PageViewTracker with the player or
 * menu page context.
 */
package nl.obleria.npo.presentation.player.queue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import analytics.AnalyticsEvent
import analytics.PageTracking

import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker

import queue.AddOrRemoveFromQueue
import usecase.ClearQueue
import usecase.GetAutoQueueTitle
import usecase.GetAutoQueuedItems
import usecase.GetManuallyQueuedItems
import usecase.MoveInQueue
import usecase.RemoveFromQueueByIndex
import usecase.RemoveItemsFromQueue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import nl.obleria.npo.domain.model.Chapter
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemType

class PlayerQueueViewModel(
    private val getAutoQueueTitle: GetAutoQueueTitle,
    private val getAutoQueuedItems: GetAutoQueuedItems,
    private val getManuallyQueuedItems: GetManuallyQueuedItems,
    private val addOrRemoveFromQueue: AddOrRemoveFromQueue,
    private val removeItemsFromQueue: RemoveItemsFromQueue,
    private val removeFromQueueByIndex: RemoveFromQueueByIndex,
    private val clearQueue: ClearQueue,
    private val moveInQueue: MoveInQueue,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Custom getters: every read calls the use case again instead of caching its result.
     */
    val autoQueueTitle get() = getAutoQueueTitle()
    val autoQueuedItems get() = getAutoQueuedItems()
    val manuallyQueuedItems get() = getManuallyQueuedItems()

    /**
     * toggleSelectedItem replaces the whole set, and assigning value must happen on the main
     * thread.
     */
    val selectedItems = MutableLiveData<Set<PlayerItem>>()
    private val moreMenuVisibleState = MutableStateFlow(false)
    /**
     * asLiveData emits only while observed, and the StateFlow drops a value equal to the current
     * one, so repeated calls with the same visibility notify nobody.
     */
    val moreMenuVisibility = moreMenuVisibleState.asLiveData()

    private val pageContextPlayer: PageTracking by lazy { PageTracking.QueuePlayer }
    private val pageContextMoreMenu: PageTracking by lazy { PageTracking.QueueMenu }

    // Maps the item type to the chapter name sent with click tracking.
    private fun PlayerItemType?.chapterValueOf() = when (this) {
        // Only these five types have a chapter; null and every other type fall to the empty
        // string.
        PlayerItemType.PODCAST_EPISODE -> Chapter.PODCAST_EPISODE.value
        PlayerItemType.PROGRAM_EPISODE -> Chapter.PROGRAM_BROADCASTS.value
        PlayerItemType.PROGRAM_FRAGMENT -> Chapter.PROGRAM_ITEMS.value
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE -> Chapter.CONCERT_PERFORMANCE.value
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE -> Chapter.PLAYLIST_PERFORMANCE.value
        else -> ""
    }

    /**
     * Each track method below sends one click event in the player page context, with the chapter
     * derived from type.
     */
    fun trackItemSelected(type: PlayerItemType?) {
        trackClick(pageContextPlayer, AnalyticsEvent.QueuePlayEvent(type.chapterValueOf()))
    }

    fun trackItemShared(type: PlayerItemType?) {
        trackClick(pageContextPlayer, AnalyticsEvent.QueuePreviousEvent(type.chapterValueOf()))
    }

    fun trackItemDownloaded(type: PlayerItemType?) {
        trackClick(pageContextPlayer, AnalyticsEvent.QueueSkipBackEvent(type.chapterValueOf()))
    }

    fun trackItemRemoved(type: PlayerItemType?) {
        trackClick(pageContextPlayer, AnalyticsEvent.QueueSkipForwardEvent(type.chapterValueOf()))
    }

    fun trackItemPlayed(type: PlayerItemType?) {
        trackClick(pageContextPlayer, AnalyticsEvent.QueueNextEvent(type.chapterValueOf()))
    }

    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {},
    ) {
        addOrRemoveFromQueue.invoke(playerItem, onItemRemoved, onItemAdded)
    }

    fun toggleSelectedItem(item: PlayerItem) {
        // A missing value counts as empty. Set membership, by PlayerItem equality, decides the
        // toggle, and a new set is assigned so observers see the change: toggling A into {B} gives
        // {A, B}, toggling it again gives {B}.
        val current = selectedItems.value ?: emptySet()

        val newSet = if (current.contains(item)) {
            current - item
        } else {
            current + item
        }

        selectedItems.value = newSet
    }

    fun clearQueue() {
        clearQueue.invoke()
    }

    fun moveItem(from: Int, to: Int) {
        moveInQueue(from, to)
    }

    /**
     * index counts the list's rows after its headers; the queue index leaves out the auto-queue
     * header that stands after the manual items.
     */
    fun removeItemAt(index: Int) {
        // One is subtracted only when manual items exist and index lies past them. With 3 manual
        // items, index 5 falls in 1 until 5 and becomes 4, while index 3 does not and stays 3;
        // with no manual items index is never changed.
        val manualCount = manuallyQueuedItems.value.size
        removeFromQueueByIndex.invoke(if (manualCount in 1 until index) index - 1 else index)
    }

    fun removeItems(playerItems: Set<PlayerItem>) {
        removeItemsFromQueue.invoke(playerItems)
    }

    fun setMoreMenuVisible(visible: Boolean) = moreMenuVisibleState.update { visible }

    /**
     * Defaults to the player page; false records a page view for the more menu instead.
     */
    fun trackPageView(playerPage: Boolean = true) {
        if (playerPage) {
            trackPageLoad(pageContextPlayer)
        } else {
            trackPageLoad(pageContextMoreMenu)
        }
    }
}
