package app.offline

import android.os.Looper
import app.download.DownloadEvent
import app.messages.model.toSourceConfig
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.Episode
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.PlayerTestHost
import nl.telmelia.player.library.PlayerTestHost.app
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.PlayerTestHost.requests
import nl.telmelia.player.library.PlayerTestHost.url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An episode downloaded through the player library into the app's storage, found there again and
 * played from it without the network.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineContentManager2Test {
    @Before
    fun setUp() = PlayerTestHost.start()

    @Test
    fun aDownloadedEpisodePlaysFromStorage() {
        val episode = toSourceConfig(Episode(id = "EP/7", mid = "EP/7", name = "Aflevering 7", audioUrl = url("/episodes/EP7.mp3")), 0.0, false)
        val repository = NPOPlayerLibrary.OfflineContentAccess.repository()

        val download = runBlocking { repository.createOfflineFile(episode) }
        awaitMain { download.downloadState.value == DownloadEvent.Completed }
        download.release()

        val folder = File(app.filesDir, "offline/EP%2F7")
        assertTrue(File(folder, "EP%2F7.npoPlayer").isFile)
        assertEquals(PlayerTestHost.mp3(PlayerTestHost.EPISODE_SECONDS).size.toLong(), folder.listFiles()!!.sumOf { it.length() } - File(folder, "EP%2F7.npoPlayer").length())

        val stored = runBlocking { repository.requestOfflineContent("EP/7") }!!
        awaitMain { stored.offlineSource != null }
        val offline = stored.offlineSource!!
        assertTrue(offline.isOfflineSource)
        assertEquals("Aflevering 7", offline.title)

        requests.clear()
        val player = PlayerTestHost.createPlayer()
        var loaded = false
        MainScope().launch {
            player.loadSource(offline)
            loaded = true
        }
        awaitMain { loaded && player.isPlaying }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3.0, player.getPosition(SECONDS), 0.5)
        assertEquals(PlayerTestHost.EPISODE_SECONDS.toDouble(), player.getDuration(SECONDS), 0.5)
        assertEquals(emptyList<String>(), requests.toList())

        stored.delete()
        awaitMain { !folder.exists() }
        assertFalse(runBlocking { repository.requestOfflineContent("EP/7") } != null)
    }
}
