/*
 * Plays a podcast episode through the player view model, then downloads it and deletes it again
 * through the app's own screens. The episode's audio URL points at the local server named by a
 * system property, and the download action is asked for once that episode is current. Each step
 * then waits for a screen type and for the episode's name among its visible texts. The screen
 * helper reads the fragment that the nav host marks as primary. The texts helper gathers text from
 * shown views only, so every check depends on what a user could see.
 */
package nl.obleria.npo.presentation.player.download

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.LocalServer
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.download.edit.DownloadListEditFragment
import nl.obleria.npo.presentation.player.download.list.DownloadListFragment
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Downloads from the program's start: the player's download action on the current episode fetches
 * it from the stand-in media host; More, Downloads lists it, and the edit screen deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class DownloadsAppTest {
    /**
     * A new host per test instance; start comes first, before top is read as the main activity.
     */
    private val host = AppHost()

    @Test
    fun aDownloadedEpisodeIsListedAndDeletedFromTheEditScreen() {
        host.start()
        val main = host.top as MainActivity
        val episode = Episode(
            type = EpisodeType.PODCAST, id = "ep-1", mid = "EP_1", feedId = "pc-1", name = "Aflevering 1",
            audioUrl = System.getProperty(LocalServer.PROPERTY) + "/media/EP_1.wav",
        )
        main.playerViewModel.playItem(episode)
        host.until { main.playerViewModel.currentPlayerItemLive.value?.identifier == "ep-1" }
        // The download call names no episode, so it is made only after the player reports ep-1 as
        // current, which makes the action apply to that episode.
        main.playerViewModel.downloadOrDeleteItem(main)

        host.openFromMore("Downloads")
        // Both conditions are needed, because the fragment can already be the list before its rows
        // have drawn the downloaded episode.
        host.until { main.screen() is DownloadListFragment && texts(main.screen().requireView()).contains("Aflevering 1") }

        host.tap("Bewerken")
        host.until { main.screen() is DownloadListEditFragment && texts(main.screen().requireView()).contains("Aflevering 1") }
        val edit = main.screen().requireView()
        edit.findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        // The delete button's label counts the selection, so waiting for a 1 in it shows that the
        // tap on the first row registered before delete is pressed.
        host.until { edit.findViewById<TextView>(R.id.deleteSelectedButton).text.contains("1") }
        edit.findViewById<View>(R.id.deleteSelectedButton).performClick()
        host.until { host.texts().contains("VERWIJDEREN") }
        host.tap("VERWIJDEREN")

        // Deleting returns to the list; the settle gives it time to update, since checking at once
        // could read it before the row is dropped.
        host.until { main.screen() is DownloadListFragment && main.screen().view != null }
        host.settle(1000)
        assertFalse(texts(main.screen().requireView()).contains("Aflevering 1"))
    }

    /**
     * Throws if the nav host or its primary fragment is missing, so callers use it where a screen
     * is known to be open or inside a wait.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth first: a hidden view adds nothing, not even its children's texts. For a shown layout
     * holding a shown TextView A and a hidden TextView B, the result is [A].
     */
    private fun texts(view: View): List<String> = if (!view.isShown) emptyList() else
        listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())

    companion object {
        // get:ClassRule with JvmStatic turns the servers into a static getter, so JUnit runs them
        // once around the whole class.
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
