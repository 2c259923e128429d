/*
 * Checks the manual queue of the queue view model in a screen graph. Each operation is followed by
 * awaitMain on the queued identifiers until a condition holds, and then by an exact comparison.
 * Every step acts on the result of the one before, so the expected lists trace the queue through
 * the test.
 */
package nl.obleria.npo.presentation.player.queue

import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queue.AddOrRemoveFromQueue
import usecase.ClearQueue
import usecase.GetAutoQueueTitle
import usecase.GetAutoQueuedItems
import usecase.GetManuallyQueuedItems
import usecase.MoveInQueue
import usecase.RemoveFromQueueByIndex
import usecase.RemoveItemsFromQueue

/**
 * The queue screen over the app's queue manager: items queued from a list stand in the order they
 * were added, an item is moved, removed by its place or as part of a selection, and the queue is
 * cleared.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerQueueViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    private fun viewModel() = with(graph) {
        PlayerQueueViewModel(
            GetAutoQueueTitle(queue), GetAutoQueuedItems(queue), GetManuallyQueuedItems(queue), AddOrRemoveFromQueue(queue),
            RemoveItemsFromQueue(queue), RemoveFromQueueByIndex(queue), ClearQueue(queue), MoveInQueue(queue), trackClick, trackPageView,
        )
    }

    private fun episode(n: Int) =
        Episode(type = EpisodeType.PODCAST, id = "ep-$n", mid = "EP_$n", feedId = "pc-1", name = "Aflevering $n")

    /**
     * Hands awaitMain a reader of the manual queue's identifiers and the stop condition; its
     * result is the list compared in the test.
     */
    private fun PlayerQueueViewModel.queued(done: (List<String>) -> Boolean) =
        awaitMain({ manuallyQueuedItems.value.map { it.identifier } }, done)

    @Test
    fun queuedItemsKeepTheirOrderAndAreMovedRemovedAndCleared() {
        val queue = viewModel()
        (1..4).forEach { queue.addOrRemoveFromQueue(episode(it)) }
        assertEquals(listOf("ep-1", "ep-2", "ep-3", "ep-4"), queue.queued { it.size == 4 })

        // Moving from 0 to 2 on [1, 2, 3, 4] takes ep-1 out and puts it at index 2, giving [2, 3,
        // 1, 4].
        queue.moveItem(0, 2)
        assertEquals(listOf("ep-2", "ep-3", "ep-1", "ep-4"), queue.queued { it.first() == "ep-2" })

        // Index 1 of [2, 3, 1, 4] is ep-3, which leaves [2, 1, 4].
        queue.removeItemAt(1)
        assertEquals(listOf("ep-2", "ep-1", "ep-4"), queue.queued { it.size == 3 })

        // Toggling ep-2 twice unselects it, so ep-4 and ep-1 stay selected; removing them from [2,
        // 1, 4] leaves [2].
        queue.toggleSelectedItem(episode(2))
        queue.toggleSelectedItem(episode(4))
        queue.toggleSelectedItem(episode(2))
        queue.toggleSelectedItem(episode(1))
        queue.removeItems(queue.selectedItems.value!!)
        assertEquals(listOf("ep-2"), queue.queued { it.size == 1 })

        queue.clearQueue()
        assertEquals(emptyList<String>(), queue.queued { it.isEmpty() })
    }
}
