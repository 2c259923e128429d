package nl.obleria.npo.presentation.player.download

import android.view.View
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithEpisodeSheet
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A downloaded episode behind the licence check, from the program's start: downloaded from its info
 * sheet, it plays from the Downloads list out of its file, with no request to the server for its audio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class DownloadedEpisodeAppTest {
    private val host = AppHost()

    @Test
    fun aDownloadedEpisodePlaysFromItsFile() {
        val model = host.startWithEpisodeSheet("achter-de-hit", "De lange weg")
        host.tap("Downloaden")
        host.until { "Gedownload" in host.texts() }
        host.tap("Sluiten")
        val audio = "/media/EP_1.wav"
        val fetched = servers.servers.requested().count { it == audio }

        host.openFromMore("Downloads")
        host.until { "De lange weg" in host.texts() }
        host.tap("De lange weg")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value?.identifier == "ep-1" }
        assertTrue(model.player!!.sourceConfig!!.isOfflineSource)
        assertEquals(fetched, servers.servers.requested().count { it == audio })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
