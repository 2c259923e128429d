package nl.obleria.npo.presentation.player.news

import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.NorvaRex
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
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

/**
 * The news bulletin behind the licence check, from the program's start: with nothing loaded yet, the
 * mini-player's news button plays the latest bulletin of the app's channel from the radio API, a live stream
 * that plays on at its live edge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class NewsBulletinAppTest {
    private val host = AppHost()

    @Test
    fun theMiniPlayersNewsButtonPlaysTheChannelsBulletin() {
        licencePlaybackForThisTest()
        host.start()
        val model = (host.top as MainActivity).playerViewModel
        host.until { host.find<View>(R.id.primary_button) != null }
        host.tap("Nieuws")

        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.currentPlayerItemLive.value is NorvaRex }
        val bulletin = model.currentPlayerItemLive.value as NorvaRex
        assertEquals(PlayerItemType.RADIO_NEWS, bulletin.itemType)
        assertTrue(bulletin.audioUrl!!.endsWith("/live/npo-radio-2-news.m3u8"))
        val player = model.player!!
        assertTrue(player.isLive)
        assertEquals(-180.0, player.getMaxTimeShift(TimeUnit.SECONDS), 0.5) // its window: the catalog length
        val start = player.getPosition(TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(start + 10, player.getPosition(TimeUnit.SECONDS), 0.5)
        assertEquals(PlayerState.PLAYING, model.playerStateLive.value)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
