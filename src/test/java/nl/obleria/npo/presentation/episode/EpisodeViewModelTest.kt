/*
 * Builds an EpisodeViewModel from ScreenGraph's stores and checks isResumable against progress
 * saved through graph.progress. storedProgress saves a position and waits until it reads back, so
 * the next setEpisode sees it. Each setEpisode call evaluates resumability again. The sequence is:
 * 95 s is resumable, exactly 20 s is not, 95 s is resumable again, and after the episode is
 * removed from continue listening it is no longer resumable.
 */
package nl.obleria.npo.presentation.episode

import app.player.progress.ProgressFetcher
import app.player.progress.ProgressSaver
import app.podcast.domain.PodcastFetcher
import app.settings.bridge.SettingsFlagBridge
import broadcast.GetBroadcastByIdUseCase
import domain.broadcast.GetBroadcastItemUseCase
import kotlinx.coroutines.runBlocking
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
import progress.ItemProgressSaver
import queue.AddOrRemoveFromQueue
import queue.GetQueuedItems
import queue.IsItemQueued

/**
 * The episode info sheet's view model over the progress stored in Room: an episode is offered
 * for resuming only past twenty seconds while it is in continue listening.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeViewModelTest {
    /**
     * As a rule, ScreenGraph is set up and torn down around each test.
     */
    @get:Rule
    val graph = ScreenGraph()

    private fun viewModel() = with(graph) {
        EpisodeViewModel(
            OfflineSyncStarter(offline), PodcastFetcher(podcasts), GetBroadcastItemUseCase(broadcastItems), GetBroadcastByIdUseCase(broadcasts),
            ProgressFetcher(progress), ItemProgressSaver(progress), ItemProgressLoader(progress), ProgressSaver(progress),
            OfflineItemStatusQuery(offline), OfflineItemFetcher(offline), OfflineItemRemover(offline),
            DownloadHelper(SettingsFlagBridge(settings), OfflineItemDownloader(offline), connectivity),
            AddOrRemoveFromQueue(queue), GetQueuedItems(queue), IsItemQueued(queue), trackClick, trackPageView,
        )
    }

    /**
     * The episode is 1260 s (21 minutes) long, so every saved position lies well before its end.
     */
    private val episode = Episode(type = EpisodeType.PODCAST, id = "ep-1", mid = "EP_1", feedId = "pc-1", name = "De lange weg", durationInSeconds = java.time.Duration.ofSeconds(1260))

    private fun storedProgress(seconds: Double) {
        graph.progress.savePlayerItemProgress(episode, seconds, false)
        // Polls the stored progress until it equals the value just saved, so the view model never
        // reads a write that has not landed yet.
        awaitMain({ runBlocking { graph.progress.getProgressForPlayerItem("ep-1") } }, { it.progressInSeconds == seconds })
    }

    @Test
    fun resumingIsOfferedOnlyPastTwentySecondsAndWhileInContinueListening() {
        val viewModel = viewModel()

        storedProgress(95.0)
        viewModel.setEpisode(episode)
        awaitMain({ viewModel.isResumable.value }, { it })

        // Exactly twenty seconds is not enough, so the threshold is strictly greater than twenty.
        storedProgress(20.0)
        viewModel.setEpisode(episode)
        awaitMain({ viewModel.isResumable.value }, { !it })

        storedProgress(95.0)
        viewModel.setEpisode(episode)
        awaitMain({ viewModel.isResumable.value }, { it })
        // Waits until the stored flag reads false before setting the episode again, so the check
        // sees the removal.
        viewModel.removeEpisodeFromContinueListening()
        awaitMain({ runBlocking { graph.progress.getStoredProgress("ep-1") } }, { !it })
        viewModel.setEpisode(episode)
        // awaitMain hands back the value that met the condition, and that value is then asserted
        // to be false.
        assertEquals(false, awaitMain({ viewModel.isResumable.value }, { !it }))
    }
}
