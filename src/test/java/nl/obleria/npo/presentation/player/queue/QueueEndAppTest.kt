package nl.obleria.npo.presentation.player.queue

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithEpisodeSheet
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The queue behind the licence check, from the program's start: an episode put in the queue plays
 * when the one playing has played to its end (its catalog length on the clock).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp")
class QueueEndAppTest {
    private val host = AppHost()

    @Test
    fun whenAnEpisodeEndsTheQueuedOnePlays() {
        val model = host.startWithEpisodeSheet("klassiek-uitgelegd", "De vijfde symfonie")
        host.tap("Aan wachtrij toevoegen")
        host.until { "Uit wachtrij verwijderen" in host.texts() }
        host.tap("Sluiten")
        host.until { "Afspelen" !in host.texts() }
        host.tap("De Goldbergvariaties")
        host.until { "Afspelen" in host.texts() }
        host.tap("Afspelen")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value?.identifier == "ep-6" }

        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(900))
        // the player tells of the end on its next tick
        host.until { clock.idleFor(Duration.ofMillis(250)); model.currentPlayerItemLive.value?.identifier == "ep-7" }
        host.until { model.playerStateLive.value == PlayerState.PLAYING }
        assertEquals("ep-6", model.previousItem.value?.identifier)
        assertEquals(emptyList<String>(), runBlocking { model.queuedItems.first() }.map { it.identifier })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
