/*
 * Both tests build the broadcasts view model through openTab and choose programme pr-1. The first
 * reads the PagingData from the LiveData and compares loaded ids before and after switching to
 * oldest first. The second sends each emission into a paging list the way the tab does, counts
 * finished refreshes with a load-state listener, and then refreshes that list. It expects the same
 * two broadcasts to load again.
 */
package nl.obleria.npo.presentation.program.detail.broadcasts

import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import androidx.paging.LoadState
import app.settings.bridge.SettingsFlagBridge
import broadcasts.ProgramEpisodeRepository
import domain.broadcast.GetBroadcastItemByChannelUseCase
import favorites.GetObservableFavorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.presentation.ScreenBackend.Companion.pagedList
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import nl.obleria.npo.presentation.loadedItems
import nl.obleria.npo.presentation.observed
import nl.obleria.npo.presentation.player.download.DownloadHelper
import offline.usecases.OfflineItemDownloader
import offline.usecases.OfflineItemFetcher
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineSyncStarter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import progress.ItemProgressLoader
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued

/**
 * The broadcasts tab of the program detail over the stand-in GraphQL data: the programme's
 * broadcasts, newest first, and oldest first once that option is chosen. The tab itself waits for
 * PlayerViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramBroadcastsViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    /**
     * Each call builds a new view model over the rule's graph. The constructor takes IsItemQueued
     * before AddOrRemoveFromQueue, unlike the items tab.
     */
    private fun openTab() = with(graph) {
        ProgramBroadcastsViewModel(
            GetObservableFavorites(favorites), OfflineSyncStarter(offline), ConfigStateBridge(config), ConfigEnableBridge(config),
            ProgramEpisodeRepository(broadcasts), GetBroadcastItemByChannelUseCase(broadcastItems), ItemProgressLoader(progress),
            OfflineItemStatusQuery(offline), OfflineItemFetcher(offline), OfflineItemRemover(offline),
            DownloadHelper(SettingsFlagBridge(settings), OfflineItemDownloader(offline), connectivity),
            IsItemQueued(queue), AddOrRemoveFromQueue(queue), connectivity, trackClick,
        )
    }

    @Test
    fun theProgrammesBroadcastsFollowTheChosenOrder() {
        val viewModel = openTab()
        val broadcasts = viewModel.broadcasts.observed()

        viewModel.selectProgram(Program(id = "pr-1", slug = "de-ochtendshow", name = "De Ochtendshow"))
        val newestFirst = loadedItems(awaitMain({ broadcasts.value })).map { it.id }
        assertEquals(listOf("bb-202", "bb-207"), newestFirst)

        // The value before sorting: the wait below takes only a value that is a different object,
        // so it cannot return this stale page.
        val first = broadcasts.value
        viewModel.sortItems(SortOption.Oldest)
        // Expected is the newest-first list reversed, so [bb-207, bb-202] for these two
        // broadcasts.
        assertEquals(newestFirst.reversed(), loadedItems(awaitMain({ broadcasts.value }, { it !== first })).map { it.id })
    }

    /** The list asks for its broadcasts again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsTheBroadcastsAgain() {
        val viewModel = openTab()
        // Receives the PagingData as the tab's adapter would, with items compared by id.
        val list = pagedList<Episode> { a, b -> a.id == b.id }
        var loading = false
        var loads = 0
        // A load counts only on a change of refresh from Loading to NotLoading, because loading
        // holds the previous state. Example: Loading followed by NotLoading raises loads to 1,
        // while a repeated NotLoading adds nothing.
        list.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }
        // as the tab does: each PagingData the view model gives goes to the list
        viewModel.broadcasts.observeForever { CoroutineScope(Dispatchers.Main).launch { list.submitData(it) } }
        viewModel.selectProgram(Program(id = "pr-1", slug = "de-ochtendshow", name = "De Ochtendshow"))
        // takeIf yields null until loads is 1, so this waits for the first load after the
        // programme is chosen.
        awaitMain({ loads.takeIf { it == 1 } })

        // A refresh asks the source to load again; its own Loading-to-NotLoading change raises
        // loads to 2.
        list.refresh()
        awaitMain({ loads.takeIf { it == 2 } })
        assertEquals(listOf("bb-202", "bb-207"), list.snapshot().items.map { it.id })
    }
}
