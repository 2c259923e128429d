/*
 * Builds the broadcast items view model by hand from the rule's graph, chooses one programme and
 * checks the ids of the loaded items, then picks the same sort option again and requires the
 * LiveData to still hold the very same value object. The reads go through the observed LiveData,
 * awaitMain and loadedItems.
 */
package nl.obleria.npo.presentation.program.detail.broadcastItems

import android.os.Looper
import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.settings.bridge.SettingsFlagBridge
import broadcasts.ProgramEpisodeRepository
import domain.broadcast.GetBroadcastItemByChannelUseCase
import favorites.GetObservableFavorites
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.SortOption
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
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import progress.ItemProgressLoader
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued

/**
 * The broadcast items tab of the program detail over the stand-in GraphQL data: the
 * programme's items on the channel, newest first, and no reload when the chosen order is picked
 * again. The tab itself waits for PlayerViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramBroadcastItemsViewModelTest {
    /**
     * Each test gets a new graph, because JUnit creates the class again for every test; its
     * members supply each backend the constructor below takes.
     */
    @get:Rule
    val graph = ScreenGraph()

    @Test
    fun theProgrammesItemsShowNewestFirstAndTheSameOrderAgainKeepsThem() {
        val viewModel = with(graph) {
            // Arguments follow the constructor's order: here AddOrRemoveFromQueue comes before
            // IsItemQueued, the reverse of the broadcasts tab's view model.
            ProgramBroadcastItemsViewModel(
                GetObservableFavorites(favorites), OfflineSyncStarter(offline), ConfigStateBridge(config), ConfigEnableBridge(config),
                ProgramEpisodeRepository(broadcasts), GetBroadcastItemByChannelUseCase(broadcastItems), ItemProgressLoader(progress),
                OfflineItemStatusQuery(offline), OfflineItemFetcher(offline), OfflineItemRemover(offline),
                DownloadHelper(SettingsFlagBridge(settings), OfflineItemDownloader(offline), connectivity),
                AddOrRemoveFromQueue(queue), IsItemQueued(queue), connectivity, trackClick,
            )
        }
        // Observing before setProgram makes the LiveData active, so the value read below is
        // produced and kept.
        val items = viewModel.broadcastItems.observed()

        viewModel.setProgram(Program(id = "pr-1", slug = "de-ochtendshow", name = "De Ochtendshow"))
        assertEquals(listOf("bi-2", "bi-1"), loadedItems(awaitMain({ items.value })).map { it.id })

        // Kept by reference, because assertSame compares identity: any new emission fails the
        // test, even one equal to this list.
        val shown = items.value
        viewModel.sortItems(SortOption.Newest)
        // Runs all pending main-looper work, so any reload that sortItems started would have
        // emitted before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(shown, items.value)
    }
}
