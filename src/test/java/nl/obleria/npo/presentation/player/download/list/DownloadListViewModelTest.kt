/*
 * Checks the download helper's permission rules, and a download that fails, against the offline
 * store of a screen graph without the full app. The view model is built from use cases over the
 * graph's offline, progress and queue parts. Its offline items are observed so that started
 * downloads show up in its list. The network helper drives the app's connectivity through
 * Robolectric's connectivity manager shadow, and the settings bridge sets the mobile data flag.
 * Together they reach each outcome of the helper in turn.
 */
package nl.obleria.npo.presentation.player.download.list

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.offline.OfflineContentRepositoryImpl
import app.settings.bridge.SettingsFlagBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.DownloadError
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.LocalServer
import nl.obleria.npo.domain.model.StartDownloadError
import nl.obleria.npo.presentation.ScreenGraph
import nl.obleria.npo.presentation.awaitMain
import nl.obleria.npo.presentation.observed
import nl.obleria.npo.presentation.player.download.DownloadHelper
import nl.telmelia.player.library.NPOPlayerLibrary
import offline.usecases.OfflineBatchDeleter
import offline.usecases.OfflineItemDownloader
import offline.usecases.OfflineItemRemover
import offline.usecases.OfflineItemStatusQuery
import offline.usecases.OfflineQueueUpdater
import offline.usecases.OfflineStatusQuery
import offline.usecases.OfflineSyncStarter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import progress.ItemProgressLoader
import queue.AddOrRemoveFromQueue
import queue.IsItemQueued

/**
 * Downloads through the download helper: a download waits for a connection and, on mobile data, for
 * the setting (a download that completes, listed and deleted, is DownloadsAppTest's).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadListViewModelTest {
    @get:Rule
    val graph = ScreenGraph()

    private fun viewModel() = with(graph) {
        DownloadListViewModel(
            OfflineSyncStarter(offline), ItemProgressLoader(progress), OfflineStatusQuery(offline), OfflineQueueUpdater(offline),
            OfflineItemRemover(offline), OfflineBatchDeleter(offline), AddOrRemoveFromQueue(queue), IsItemQueued(queue), trackClick, trackPageView,
        )
    }

    /**
     * Lazy, so the graph's settings, offline and connectivity are first read inside a test, after
     * the rule has run; JUnit applies rules after the test class is built.
     */
    private val helper by lazy { DownloadHelper(SettingsFlagBridge(graph.settings), OfflineItemDownloader(graph.offline), graph.connectivity) }

    private fun episode(n: Int) = Episode(
        type = EpisodeType.PODCAST, id = "ep-$n", mid = "EP_$n", feedId = "pc-1", name = "Aflevering $n",
        audioUrl = System.getProperty(LocalServer.PROPERTY) + "/media/EP_$n.wav",
    )

    /** The device's default network, as the system reports it to the app's connectivity monitor. */
    private fun network(metered: Boolean?) {
        // The bare read is kept for its effect: the graph's connectivity is put in use before the
        // shadow's registered callbacks are looked up.
        graph.connectivity
        val manager = graph.context.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Capabilities start empty, so true leaves the network metered, and only false adds
        // not-metered.
        if (metered == false) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(manager).networkCallbacks.forEach {
            // null means no network, so each callback is told the network is lost. Otherwise it
            // hears available and then the capabilities, in that order.
            if (metered == null) it.onLost(network) else {
                it.onAvailable(network)
                it.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

    @Test
    fun aDownloadNeedsAConnectionAndOnMobileDataTheSetting() {
        // Observing from the start lets downloads started later appear in this list.
        val items = viewModel().getOfflineItems().observed()

        network(metered = null)
        assertEquals(StartDownloadError.NO_CONNECTION, runBlocking { helper.startDownloadIfPermitted(episode(3)) })

        network(metered = true)
        assertEquals(StartDownloadError.MOBILE_DATA_DISABLED, runBlocking { helper.startDownloadIfPermitted(episode(3)) })
        // the user's go-ahead for this one download
        assertEquals(null, runBlocking { helper.startDownloadIfPermitted(episode(3), permitted = true) })

        // With the flag on, a new episode needs no permitted argument; the wait makes sure the
        // setting reads true before the helper checks it.
        SettingsFlagBridge(graph.settings).setFlag(true)
        awaitMain({ runBlocking { graph.settings.isDownloadEpisodesOverMobileDataAllowed().first() } }, { it })
        assertEquals(null, runBlocking { helper.startDownloadIfPermitted(episode(4)) })

        // The refused calls add nothing and ep-3 starts once, from the permitted call, so exactly
        // ep-3 and ep-4 are listed.
        assertEquals(setOf("ep-3", "ep-4"), awaitMain({ items.value }, { it.size == 2 }).map { it.identifier }.toSet())
    }

    @Test
    fun aDownloadThatCannotBePreparedShowsAnError() {
        val status = OfflineItemStatusQuery(graph.offline)
        // a file stands where the player library keeps its downloads, so no download can be prepared
        val folder = OfflineContentRepositoryImpl.getOfflineDirectory((NPOPlayerLibrary.OfflineContentAccess.repository() as OfflineContentRepositoryImpl).context)
        folder.deleteRecursively()
        folder.writeText("")
        // The finally removes the file, so later tests can create the directory again.
        try {
            // Null means the helper accepted the download; the failure shows only afterwards, in
            // the item's status.
            assertEquals(null, runBlocking { helper.startDownloadIfPermitted(episode(5), permitted = true) })

            awaitMain({ status.getItemStatus(episode(5)).value }, { it is DownloadError })
        } finally {
            folder.delete()
        }
    }
}
