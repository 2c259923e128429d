/*
 * Takes one episode through the offline repository's whole cycle. createOfflineFile starts a
 * download, and the test waits for its downloadState to reach Completed. It then checks the folder
 * in the app's files directory. requestOfflineContent rebuilds the stored item, whose
 * offlineSource is filled in later on. delete removes the folder, after which the id is no longer
 * found.
 */
package app.offline

import app.download.DownloadEvent
import app.messages.model.toSourceConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.Episode
import nl.telmelia.player.library.NPOPlayerLibrary
import nl.telmelia.player.library.PlayerTestHost
import nl.telmelia.player.library.PlayerTestHost.app
import nl.telmelia.player.library.PlayerTestHost.awaitMain
import nl.telmelia.player.library.PlayerTestHost.url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An episode downloaded through the player library, as the application starts it, into the app's
 * storage, found there again as an offline source, and deleted. (Playing it lies behind the player's
 * licence key check.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class OfflineContentRepositoryImplTest {
    /**
     * PlayerTestHost must be started before each test, as the episode's audioUrl is built with its
     * url().
     */
    @Before
    fun setUp() = PlayerTestHost.start()

    @Test
    fun aDownloadedEpisodeIsFoundInStorageUntilDeleted() {
        // The episode's id and mid are both "EP/7", with a slash, which the storage path below
        // must encode.
        val episode = toSourceConfig(Episode(id = "EP/7", mid = "EP/7", name = "Aflevering 7", audioUrl = url("/episodes/EP7.mp3")), 0.0, false)
        val repository = NPOPlayerLibrary.OfflineContentAccess.repository()

        // createOfflineFile suspends, and the download it returns goes on after the call; its
        // state is followed through downloadState.
        val download = runBlocking { repository.createOfflineFile(episode) }
        // The main looper is run until the state flow holds Completed.
        awaitMain { download.downloadState.value == DownloadEvent.Completed }
        download.release()

        // The slash in "EP/7" is percent-encoded as "%2F", giving the folder offline/EP%2F7 and a
        // file with the same encoded name and the .npoPlayer extension.
        val folder = File(app.filesDir, "offline/EP%2F7")
        assertTrue(File(folder, "EP%2F7.npoPlayer").isFile)
        // The folder's total length minus that .npoPlayer file must equal the served episode's
        // byte count, so the rest of the folder holds exactly as many bytes as the audio.
        assertEquals(PlayerTestHost.EPISODE.size.toLong(), folder.listFiles()!!.sumOf { it.length() } - File(folder, "EP%2F7.npoPlayer").length())

        val stored = runBlocking { repository.requestOfflineContent("EP/7") }!!
        // offlineSource is still null when requestOfflineContent returns, so the looper runs until
        // it is set.
        awaitMain { stored.offlineSource != null }
        val offline = stored.offlineSource!!
        assertTrue(offline.isOfflineSource)
        assertEquals("Aflevering 7", offline.title)

        stored.delete()
        // Deletion completes later on; the folder must be gone before the lookup below is expected
        // to find nothing.
        awaitMain { !folder.exists() }
        // Looking "EP/7" up again after deletion must give null.
        assertFalse(runBlocking { repository.requestOfflineContent("EP/7") } != null)
    }
}
