package nl.obleria.npo.presentation.classical.playlist

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.NavGraphDirections
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A classical playlist, reached by the route the playlists link takes (the shipped flavour has no
 * classical menu): its detail lists the performances, whose sheet queues one and plays another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class ClassicalPlaylistAppTest {

    @Test
    fun aPlaylistsPerformanceSheetQueuesOneAndPlaysAnother() {
        licencePlaybackForThisTest()
        val host = AppHost().start()
        val main = host.top as MainActivity
        main.navController.navigate(NavGraphDirections.r4PlaylistAction())
        host.until { "Bach voor de ochtend" in host.texts() }
        host.tap("Bach voor de ochtend")
        host.until { host.texts().containsAll(listOf("Goldbergvariaties BWV 988", "Vioolpartita nr. 2 in d, BWV 1004")) }

        // the second performance's sheet puts it in the queue
        host.tap("Vioolpartita nr. 2 in d, BWV 1004")
        host.until { "Aan wachtrij toevoegen" in host.texts() }
        host.tap("Aan wachtrij toevoegen")
        host.until { "Uit wachtrij verwijderen" in host.texts() }
        assertEquals(listOf("CL_PE4"), runBlocking { main.playerViewModel.queuedItems.first() }.map { it.mid })
        host.tap("Sluiten")

        // the first one's sheet shows its length and plays it
        host.tap("Goldbergvariaties BWV 988")
        host.until { "Afspelen" in host.texts() }
        assertTrue("75m" in host.texts())
        host.tap("Afspelen")
        host.until { main.playerViewModel.player?.isPlaying == true }
        assertEquals("CL_PE1", main.playerViewModel.currentPlayerItemLive.value?.mid)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
