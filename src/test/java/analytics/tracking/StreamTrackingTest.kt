/*
 * A Robolectric test that starts the app host against the servers of the class rule, plays a
 * channel live from home, pauses it, and then reads the collector's recorded requests. Two helpers
 * turn each plugin's recorded requests into short strings, so the assertions compare plain text
 * instead of nested maps. The test polls until the pause events of both plugins have arrived, then
 * checks the load and start events recorded before them.
 */
package analytics.tracking

import android.view.View
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Behind the player library's licence check: a channel played from home's live button and paused sends
 * the player library's stream events through both plugins of the app's tag to the stand-in collector.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class StreamTrackingTest {
    @Test
    fun playingAndPausingAChannelSendsItsStreamEvents() {
        // Runs before the host starts, so it is already in place when playback begins.
        licencePlaybackForThisTest()
        val host = AppHost().start()
        // The player view model is held so the test can poll its live player state.
        val model = (host.top as MainActivity).playerViewModel
        host.tap("Luister live")
        // Clicking only after PLAYING makes the play/pause button act as a pause.
        host.until { model.playerStateLive.value == PlayerState.PLAYING }
        host.view<View>(R.id.playPauseButton).performClick()
        // Events reach the collector asynchronously, so the test waits until both plugins have
        // sent their pause before it reads the lists.
        host.until { "streamPause LI_RADIO2" in govolte() && "av.pause LI_RADIO2 live" in piano() }

        val govolte = govolte()
        // Builds the expected strings, such as "streamStart LI_RADIO2", in the same "type
        // stream-id" form that govolte() produces.
        assertTrue(govolte.toString(), govolte.containsAll(listOf("streamLoad", "streamLoadComplete", "streamStart").map { "$it LI_RADIO2" }))
        val piano = piano()
        // Each expected entry, such as "av.start LI_RADIO2 live", matches piano()'s "name
        // content-id broadcasting-type" form.
        assertTrue(piano.toString(), piano.containsAll(listOf("av.buffer.start", "av.load.complete", "av.start").map { "$it LI_RADIO2 live" }))
    }

    private val collector get() = servers.servers.collector()

    /** Govolte's stream events as "type stream-id". */
    private fun govolte() = collector.events().filter { it.path() == "/mob-event" }.mapNotNull { event ->
        val stream = ((event.body() as Map<*, *>)["parameters"] as Map<*, *>)["stream"] as Map<*, *>?
        stream?.let { "${event.eventType()} ${it["id"]}" }
    }

    /** Piano's media events as "name content-id broadcasting-type". */
    private fun piano() = collector.events().filter { it.path() == "/event" }.flatMap { it.batch() }.mapNotNull { event ->
        val data = event["data"] as Map<*, *>
        // Events that lack av_content_id give null and are dropped by mapNotNull, so page and
        // click events never show up in this list.
        data["av_content_id"]?.let { "${event["name"]} $it ${data["av_broadcasting_type"]}" }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
