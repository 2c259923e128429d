package nl.obleria.npo.presentation.player.visualradio

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithLiveRadio
import nl.obleria.npo.start.AppHost
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Visual radio behind the licence check, from the program's start: live radio's "Kijk mee" in the
 * player sheet plays the channel's video stream in the sheet's video view; the view's full-screen
 * request opens VisualRadioActivity on that playing channel, the playback service's player attached
 * to its full-screen video view, in landscape; one back press leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class VisualRadioAppTest {
    private val host = AppHost()

    @Test
    fun kijkMeePlaysTheVideoWhoseFullScreenOpensVisualRadioWithThePlayerAttached() {
        val model = host.startWithLiveRadio()
        val main = host.top
        host.until { "Kijk mee" in host.texts() }
        host.tap("Kijk mee")
        host.until { model.currentPlayerItemLive.value?.itemType == PlayerItemType.LIVE_VIDEO && model.playerStateLive.value == PlayerState.PLAYING }
        val player = model.player!!
        assertTrue(player.sourceConfig!!.streamUrl.endsWith("/live/npo-radio-2-video.m3u8"))
        val video = host.view<ViewGroup>(R.id.playerContainer).getChildAt(0) as NPOVideoPlayerView
        host.until { video.isShown && video.getAttachedPlayer() === player }

        video.setFullScreen(true)
        host.until { host.top is VisualRadioActivity }
        val activity = host.top as VisualRadioActivity
        val full = activity.findViewById<ViewGroup>(R.id.frame_container).getChildAt(0) as NPOVideoPlayerView
        host.until { full.getAttachedPlayer() != null }
        assertSame(player, full.getAttachedPlayer())
        assertEquals(PlayerState.PLAYING, model.playerStateLive.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        val screen = activity.findViewById<View>(android.R.id.content)
        assertEquals(screen.width to screen.height, full.width to full.height)

        activity.onBackPressedDispatcher.onBackPressed()
        host.until { host.top === main }
        assertTrue(activity.isFinishing)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
