/*
 * Drives the queue screen opened from More in three tests. The first adds two episodes through the
 * screen's view model, checks their order on screen, and checks that the tapped one plays and
 * leaves the manual queue. The other two swipe rows away, on the More screen and on the queue
 * sheet that the player opens. The file-level helpers find the nav host's primary fragment, open
 * the queue sheet from the Live tab's button row, and send a swipe of touch events to a row. The
 * swipe check fills the auto queue by casting its flows to MutableStateFlow, so it relies on the
 * view model exposing such instances.
 */
package nl.obleria.npo.presentation.player.queue

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.R
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.PlayerControlFragment
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.domain.model.PlayerItem

/**
 * The queue from the program's start (More, Wachtrij): episodes added to the queue show in the
 * order they were added, the one tapped plays and leaves the queue, and the player's queue sheet
 * shows the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class QueueAppTest {
    private val host = AppHost()

    @Test
    fun addedEpisodesShowInQueueOrderAndTheTappedOnePlays() {
        host.start()
        host.openFromMore("Wachtrij")
        val main = host.top as MainActivity
        host.until { main.navHost().childFragmentManager.primaryNavigationFragment is QueueFragment }
        val screen = main.navHost().childFragmentManager.primaryNavigationFragment as QueueFragment
        // ViewModelProvider on the fragment returns the instance the screen already uses, so items
        // added here show on that screen.
        val queue = ViewModelProvider(screen)[PlayerQueueViewModel::class.java]

        queue.addOrRemoveFromQueue(episode(1))
        // Waiting for the first add to land before the second keeps the two adds in a known order.
        host.until { queue.manuallyQueuedItems.value.size == 1 }
        queue.addOrRemoveFromQueue(episode(2))
        host.until { host.texts().contains("Aflevering 2") }
        val texts = host.texts()
        // The texts list is the failure message; screen order is the depth-first order in which
        // the texts were gathered.
        assertTrue(texts.toString(), texts.indexOf("Aflevering 1") < texts.indexOf("Aflevering 2"))

        // Tapping the row plays ep-1 and takes it out of the manual queue, leaving one item.
        host.tap("Aflevering 1")
        host.until { queue.manuallyQueuedItems.value.size == 1 }
        assertEquals("ep-1", main.playerViewModel.currentPlayerItemLive.value?.identifier)
        assertEquals(listOf("ep-2"), queue.manuallyQueuedItems.value.map { it.identifier })

        // the player (Live tab) opens the queue sheet on what is left
        host.openQueueSheet(main)
        host.until { host.texts().contains("Aflevering 2") }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Swiping on the queue from More: the auto queue's header stays, and a swiped auto-queued episode leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class QueueSwipeAppTest {
    private val host = AppHost()

    @Test
    fun aSwipedAutoQueuedEpisodeLeavesTheQueueAndItsHeaderStays() {
        licencePlaybackForThisTest()
        host.start()
        host.openFromMore("Wachtrij")
        val main = host.top as MainActivity
        host.until { main.navHost().childFragmentManager.primaryNavigationFragment is QueueFragment }
        // Waits until the player holds some current item, which this test does not set itself,
        // before the queue is changed.
        host.until { main.playerViewModel.currentPlayerItemLive.value != null }
        val queue = ViewModelProvider(main.navHost().childFragmentManager.primaryNavigationFragment!!)[PlayerQueueViewModel::class.java]
        queue.addOrRemoveFromQueue(episode(2))
        host.swipesAnAutoQueuedEpisodeAway(queue)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** The same on the player's queue sheet, opened on a queued episode that plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class QueueSheetSwipeAppTest {
    private val host = AppHost()

    @Test
    fun theQueueSheetSwipesAnAutoQueuedEpisodeAwayAndKeepsItsHeader() {
        licencePlaybackForThisTest()
        host.start()
        host.openFromMore("Wachtrij")
        val main = host.top as MainActivity
        host.until { main.navHost().childFragmentManager.primaryNavigationFragment is QueueFragment }
        val queue = ViewModelProvider(main.navHost().childFragmentManager.primaryNavigationFragment!!)[PlayerQueueViewModel::class.java]
        queue.addOrRemoveFromQueue(episode(1))
        host.until { queue.manuallyQueuedItems.value.size == 1 }
        queue.addOrRemoveFromQueue(episode(2))
        host.until { host.texts().contains("Aflevering 2") }
        host.tap("Aflevering 1")
        host.until { main.playerViewModel.currentPlayerItemLive.value?.identifier == "ep-1" }
        host.openQueueSheet(main)
        // The sheet fragment owns its own view model instance, and that is the one whose flows are
        // set and checked.
        host.swipesAnAutoQueuedEpisodeAway(ViewModelProvider(main.queueSheet()!!)[PlayerQueueViewModel::class.java])
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/**
 * Shared by all three tests: podcast episodes of one feed that differ only in n.
 */
private fun episode(n: Int) =
    Episode(type = EpisodeType.PODCAST, id = "ep-$n", mid = "EP_$n", feedId = "pc-1", name = "Aflevering $n")

/**
 * Opens the player through the Live tab and scrolls its button row one position at a time until
 * the host's texts include Wachtrij; first throws if no position shows it.
 */
private fun AppHost.openQueueSheet(main: MainActivity) {
    tap("Live")
    until { (main.navHost().childFragmentManager.primaryNavigationFragment as? PlayerControlFragment)?.view?.isShown == true }
    val buttons = main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.playerButtons)
    // The adapter can still be empty right after the fragment shows, and scrolling needs its
    // items.
    until { (buttons.adapter?.itemCount ?: 0) > 0 }
    (0 until buttons.adapter!!.itemCount).first { buttons.scrollToPosition(it); settle(100); texts().contains("Wachtrij") }
    tap("Wachtrij")
    until { main.queueSheet()?.view?.isShown == true }
}

/**
 * With the manual queue as it stands and two episodes in the queue a list fills, a swipe on the
 * auto queue's header leaves both queues as they are, and a swiped auto-queued episode is the one
 * that leaves.
 */
@Suppress("UNCHECKED_CAST")
private fun AppHost.swipesAnAutoQueuedEpisodeAway(queue: PlayerQueueViewModel) {
    // Recorded before the swipes, so the manual queue can be shown unchanged afterwards.
    val manual = queue.manuallyQueuedItems.value.map { it.identifier }
    (queue.autoQueueTitle as MutableStateFlow<String>).value = "Klassiek"
    (queue.autoQueuedItems as MutableStateFlow<List<PlayerItem>>).value = listOf(episode(3), episode(4))
    until { texts().contains("Aflevering 4") }

    // The header row is swiped first and must survive, so the only change afterwards comes from
    // the episode swipe.
    swipeAway("Hierna uit Klassiek")
    swipeAway("Aflevering 3")
    // Waiting for fewer than two items, then expecting exactly ep-4, shows that ep-3 alone left.
    until { queue.autoQueuedItems.value.size < 2 }
    assertEquals(listOf("ep-4"), queue.autoQueuedItems.value.map { it.identifier })
    assertEquals(manual, queue.manuallyQueuedItems.value.map { it.identifier })
}

/** Swipes the list row showing [text] to the start as a finger does, and lets it fly off. */
private fun AppHost.swipeAway(text: String) {
    // The row showing text must be a direct child of a RecyclerView, or the cast throws.
    val row = row(text)
    val list = row.parent as RecyclerView
    // Every event shares the row's vertical centre and one down time, so the list sees a single
    // gesture.
    val y = row.top + row.height / 2f
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
    touch(MotionEvent.ACTION_DOWN, row.right - 1f)
    (1..10).forEach { touch(MotionEvent.ACTION_MOVE, row.right - 1f - it * row.width / 10f) }
    touch(MotionEvent.ACTION_UP, row.left - 1f)
    // Idling the main looper for a second lets the swipe animation run and the removal land before
    // the next check.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    settle(500)
}

/**
 * Null when there is no primary fragment or it has no child tagged PlayerQueueFragment.
 */
private fun MainActivity.queueSheet() = navHost().childFragmentManager.primaryNavigationFragment
    ?.childFragmentManager?.findFragmentByTag("PlayerQueueFragment")

/**
 * Throws if the activity has no nav host fragment.
 */
private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
