/*
 * Builds a BroadcastItemsViewModel from the graph's broadcast item use cases. It checks that a day
 * filter narrows the paged items and that clearing the filter brings all three back.
 */
package nl.obleria.npo.presentation.program.broadcastitem.overview

import domain.broadcast.GetBroadcastItemByTimeUseCase
import domain.broadcast.GetBroadcastItemIdsUseCase
import java.time.ZonedDateTime
import app.format.DateFormats
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import nl.obleria.npo.presentation.loadedItems
import nl.obleria.npo.presentation.observed
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast items overview over the stand-in GraphQL data: the channel's items
 * narrowed by day.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastItemsViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    private fun viewModel() = BroadcastItemsViewModel(
        graph.context, GetBroadcastItemByTimeUseCase(graph.broadcastItems), GetBroadcastItemIdsUseCase(graph.broadcastItems),
        graph.connectivity, graph.trackClick, graph.trackPageView,
    )

    /**
     * Waits until the names loaded from pagingData satisfy done, and the default accepts the first
     * list read.
     */
    private fun BroadcastItemsViewModel.itemNames(done: (List<String?>) -> Boolean = { true }): List<String?> =
        awaitMain({ loadedItems(pagingData.observed().value!!).map { it.name } }, done)

    @Test
    fun aDayNarrowsTheItemsAndClearingItShowsAllDaysAgain() {
        val viewModel = viewModel()
        viewModel.itemNames { it.size == 3 }
        // Gives noon in DateFormats.zone, the given days back, as epoch millis; daysAgo(1) is
        // yesterday at 12:00, well inside that day.
        val daysAgo = { days: Long -> ZonedDateTime.now(DateFormats.zone).minusDays(days).withHour(12).toInstant().toEpochMilli() }

        viewModel.updateSelectedDateFilter(daysAgo(3))
        // Three days back no item falls on the day, so the list ends empty.
        viewModel.itemNames { it.isEmpty() }
        viewModel.updateSelectedDateFilter(daysAgo(1))
        viewModel.itemNames { "Live in de studio: akoestisch optreden" in it }

        // null clears the day, and the wait lasts until the three items are loaded again.
        viewModel.updateSelectedDateFilter(null)
        assertEquals(3, viewModel.itemNames { it.size == 3 }.size)
    }
}
