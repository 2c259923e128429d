/*
 * Builds a PodcastDetailViewModel on the repositories of a ScreenGraph rule and checks three paths
 * through it. The first covers the sort options and episode order for podcast pc-3, the second
 * queues the episodes that follow a chosen one of pc-1, and the third makes a paging refresh load
 * pc-1's episodes again. Each test makes its own view model and reads its results through
 * awaitMain.
 */
package nl.obleria.npo.presentation.podcast.detail

import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.podcast.domain.PodcastPageFetcher
import app.settings.bridge.SettingsFlagBridge
import app.settings.bridge.SettingsToggleBridge
import androidx.paging.LoadState
import domain.podcast.GetPodcastsByIds
import favorites.AddOrRemoveItemFromFavorites
import favorites.GetObservableFavorites
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.SortOption
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase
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
import queue.GetQueuedItems
import queue.IsItemQueued

/**
 * The podcast detail over the stand-in GraphQL data: a serial podcast's episodes in the
 * podcast's own order, and the episodes below one queued after it.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastDetailViewModelTest {
    /**
     * The get: target puts the Rule annotation on the property's getter, where JUnit looks for it,
     * and each test instance has its own graph.
     */
    @get:Rule
    val graph = ScreenGraph()

    /**
     * Each use case wraps one of the graph's repositories, and the arguments are positional, so
     * their order must stay that of the view model's constructor.
     */
    private fun viewModel() = with(graph) {
        PodcastDetailViewModel(
            GetObservableFavorites(favorites), OfflineSyncStarter(offline), ConfigStateBridge(config), ConfigEnableBridge(config),
            PodcastPageFetcher(podcasts), GetPodcastsByIds(podcasts), ItemProgressLoader(progress), AddOrRemoveItemFromFavorites(favorites),
            OfflineItemStatusQuery(offline), OfflineItemFetcher(offline), OfflineItemRemover(offline),
            DownloadHelper(SettingsFlagBridge(settings), OfflineItemDownloader(offline), connectivity),
            AddOrRemoveFromQueue(queue), AddItemsToQueueUseCase(queue, SettingsToggleBridge(settings)), IsItemQueued(queue),
            connectivity, trackClick, trackPageView,
        )
    }

    /**
     * Reads the episodes LiveData once it has a value, takes the items loaded from its paging data
     * and keeps their names.
     */
    private fun PodcastDetailViewModel.episodeNames() = loadedItems(awaitMain({ episodes.observed().value })).map { it.name }

    @Test
    fun aSerialPodcastListsItsOldestEpisodeFirstAndOffersSerialOrderFirst() {
        val viewModel = viewModel()
        viewModel.loadPodcastById("pc-3")
        awaitMain({ viewModel.podcast.value })

        assertEquals(listOf(SortOption.Serial, SortOption.Episodic), viewModel.sortOptions)
        assertEquals(listOf("De vijfde symfonie", "De Goldbergvariaties"), viewModel.episodeNames())

        // Switching to Episodic reverses the two episodes of pc-3.
        viewModel.sortItems(SortOption.Episodic)
        assertEquals(listOf("De Goldbergvariaties", "De vijfde symfonie"), viewModel.episodeNames())
    }

    @Test
    fun playingAnEpisodeQueuesTheEpisodesBelowIt() {
        val viewModel = viewModel()
        viewModel.loadPodcastById("pc-1")
        val episodes = loadedItems(awaitMain({ viewModel.episodes.observed().value }))

        // ep-1 is the first loaded episode, so with autoPlay false only ep-2 and ep-3 below it go
        // to the queue.
        viewModel.addItemsBelowToQueue(episodes.first(), episodes, autoPlay = false)

        // first waits for the queue's first non-empty list, and if none comes within 5 s,
        // withTimeout throws and the test fails.
        val queued = runBlocking { withTimeout(5_000) { GetQueuedItems(graph.queue)().first { it.isNotEmpty() } } }
        assertEquals(listOf("ep-2", "ep-3"), queued.map { it.identifier })
    }

    /** The list asks for its episodes again (a refresh): they load anew. */
    @Test
    fun aRefreshedListLoadsTheEpisodesAgain() {
        val viewModel = viewModel()
        val list = pagedList<Episode> { a, b -> a.id == b.id }
        var loading = false
        var loads = 0
        // Counts finished refreshes by reading the old state before updating it, so only a Loading
        // to NotLoading step adds one. For example, NotLoading, Loading, NotLoading gives loads 1,
        // while a repeated NotLoading adds nothing.
        list.addLoadStateListener { if (loading && it.refresh is LoadState.NotLoading) loads++; loading = it.refresh is LoadState.Loading }
        // as the screen does: each PagingData the view model gives goes to the list
        viewModel.episodes.observeForever { CoroutineScope(Dispatchers.Main).launch { list.submitData(it) } }
        viewModel.loadPodcastById("pc-1")
        // takeIf stays null until the first refresh has finished, which ends the wait.
        awaitMain({ loads.takeIf { it == 1 } })

        list.refresh()
        // A second finished refresh brings loads to 2, and the items after it are still pc-1's
        // three episodes.
        awaitMain({ loads.takeIf { it == 2 } })
        assertEquals(listOf("ep-1", "ep-2", "ep-3"), list.snapshot().items.map { it.id })
    }
}
