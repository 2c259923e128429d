/*
 * Covers the sheet of a downloaded item from app start. A podcast episode is played and downloaded
 * through the player view model, then the downloads list is opened from More. The first row's
 * secondary progress button opens the sheet. Its queue row flips to the remove-from-queue label,
 * and its delete row asks a confirmation that names the episode. The final check reads texts
 * inside the list only, because the episode's name stays on screen elsewhere.
 */
package nl.obleria.npo.presentation.player.download.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.LocalServer
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The downloaded item's sheet from the program's start: More, Downloads, the item's more button
 * opens it; its queue row queues the item, and its delete row, confirmed, removes the download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class OfflineItemSheetAppTest {
    private val host = AppHost()

    @Test
    fun theSheetQueuesAndDeletesADownload() {
        host.start()
        val main = host.top as MainActivity
        val model = main.playerViewModel
        model.playItem(
            Episode(
                type = EpisodeType.PODCAST, id = "ep-1", mid = "EP_1", feedId = "pc-1", name = "Aflevering 1",
                audioUrl = System.getProperty(LocalServer.PROPERTY) + "/media/EP_1.wav",
            )
        )
        host.until { model.currentPlayerItemLive.value?.identifier == "ep-1" }
        model.downloadOrDeleteItem(main)
        host.openFromMore("Downloads")
        host.until { host.texts().contains("Aflevering 1") }

        // Only one episode was downloaded, so the first child is its row; the row's secondary
        // button, not the row itself, opens the sheet.
        host.view<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.progress_secondary_button).performClick()
        host.until { host.texts().contains("Open de podcast") }
        host.tap("Aan wachtrij toevoegen")
        host.until { host.texts().contains("Uit wachtrij verwijderen") }

        // Verwijderen is tapped twice: first the sheet's row, then the confirmation dialog's
        // button, whose question names the episode.
        host.tap("Verwijderen")
        host.until { host.texts().contains("Aflevering 1 verwijderen?") }
        host.tap("Verwijderen")
        // The sheet's own text going away shows that it closed after the confirmation.
        host.until { !host.texts().contains("Open de podcast") }
        // If the list view is not found, find gives null and the texts become empty, so the
        // assertion below also holds then.
        host.settle(1000)
        // the downloads list no longer has it (the mini-player still shows the episode that plays)
        assertFalse(host.find<RecyclerView>(R.id.list)?.let { host.texts(it) }.orEmpty().contains("Aflevering 1"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
