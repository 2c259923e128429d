package nl.obleria.npo.presentation.program.broadcast

import app.config.bridge.ConfigEnableBridge
import app.config.bridge.ConfigStateBridge
import app.settings.bridge.SettingsFlagBridge
import domain.broadcast.GetBroadcastItemListUseCase
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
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
 * The broadcast detail (J16) over the stand-in GraphQL data: a broadcast with the items it holds.
 * The screen itself waits for its base fragment and PlayerViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastDetailViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    @Test
    fun aBroadcastShowsItsItems() {
        val viewModel = with(graph) {
            BroadcastDetailViewModel(
                ConfigStateBridge(config), ConfigEnableBridge(config), GetBroadcastItemListUseCase(broadcastItems), ItemProgressLoader(progress),
                OfflineItemStatusQuery(offline), OfflineItemFetcher(offline), OfflineItemRemover(offline), OfflineSyncStarter(offline),
                DownloadHelper(SettingsFlagBridge(settings), OfflineItemDownloader(offline), connectivity),
                AddOrRemoveFromQueue(queue), IsItemQueued(queue), connectivity, trackClick, trackPageView,
            )
        }

        viewModel.loadEpisode(Episode(type = EpisodeType.PROGRAM, id = "bb-202", name = "De Ochtendshow", parentName = "De Ochtendshow"))

        val items = awaitMain({ viewModel.getBroadcastItems().value }, { it.isNotEmpty() })
        assertEquals(setOf("Interview met de band van het jaar", "Het verkeer in tien jaar"), items.map { it.name }.toSet())
    }
}
