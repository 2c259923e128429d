package nl.obleria.npo.presentation.player.queue

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.R
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.PlayerControlFragment
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The queue from the program's start (More, Wachtrij): episodes added to the queue show in the
 * order they were added, the one tapped plays and leaves the queue, and the player's queue sheet
 * shows the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class QueueAppTest {
    private val host = AppHost()

    private fun episode(n: Int) =
        Episode(type = EpisodeType.PODCAST, id = "ep-$n", mid = "EP_$n", feedId = "pc-1", name = "Aflevering $n")

    @Test
    fun addedEpisodesShowInQueueOrderAndTheTappedOnePlays() {
        host.start()
        host.openFromMore("Wachtrij")
        val main = host.top as MainActivity
        host.until { main.navHost().childFragmentManager.primaryNavigationFragment is QueueFragment }
        val screen = main.navHost().childFragmentManager.primaryNavigationFragment as QueueFragment
        val queue = ViewModelProvider(screen)[PlayerQueueViewModel::class.java]

        queue.addOrRemoveFromQueue(episode(1))
        host.until { queue.manuallyQueuedItems.value.size == 1 }
        queue.addOrRemoveFromQueue(episode(2))
        host.until { host.texts().contains("Aflevering 2") }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.indexOf("Aflevering 1") < texts.indexOf("Aflevering 2"))

        host.tap("Aflevering 1")
        host.until { queue.manuallyQueuedItems.value.size == 1 }
        assertEquals("ep-1", main.playerViewModel.currentPlayerItemLive.value?.identifier)
        assertEquals(listOf("ep-2"), queue.manuallyQueuedItems.value.map { it.identifier })

        // the player (Live tab) opens the queue sheet on what is left
        host.tap("Live")
        host.until { (main.navHost().childFragmentManager.primaryNavigationFragment as? PlayerControlFragment)?.view?.isShown == true }
        val buttons = main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.playerButtons)
        host.until { (buttons.adapter?.itemCount ?: 0) > 0 }
        (0 until buttons.adapter!!.itemCount).first { buttons.scrollToPosition(it); host.settle(100); host.texts().contains("Wachtrij") }
        host.tap("Wachtrij")
        host.until { main.queueSheet()?.view?.isShown == true }
        host.until { host.texts().contains("Aflevering 2") }
    }

    private fun MainActivity.queueSheet() = navHost().childFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.findFragmentByTag("PlayerQueueFragment")

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
