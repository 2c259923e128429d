package nl.obleria.npo.presentation.channel

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithLiveRadio
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Theme channels behind the licence check, from the program's start: live radio plays the station,
 * whose theme channels give the live player its theme-channel button; the button opens the sheet,
 * and the channel chosen there plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class ThemeChannelsScreenTest {
    private val host = AppHost()

    @Test
    fun theLivePlayersThemeChannelButtonOpensTheSheetWhoseChoicePlays() {
        val model = host.startWithLiveRadio()
        host.until { "Themazenders" in host.texts() }
        host.tap("Themazenders")
        host.until { host.texts().containsAll(listOf("Radio 2", "Radio 2 Klassiekers", "Radio 2 Zomer")) }

        host.tap("Radio 2 Klassiekers")
        host.until { model.playerStateLive.value == PlayerState.PLAYING && (model.currentPlayerItemLive.value as LiveRadio).slug == "npo-radio-2-klassiekers" }
        assertEquals("npo-radio-2", (model.previousItem.value as LiveRadio).slug)
        assertTrue(model.player!!.sourceConfig!!.streamUrl.endsWith("/live/npo-radio-2-klassiekers.m3u8"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
