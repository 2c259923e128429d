package nl.obleria.npo.presentation.player.visualradio

import android.app.Application
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerItemType
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import nl.telmelia.player.library.presentation.model.NPOVideoPlayerFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Visual radio from the program's start: live radio's "Kijk mee" in the player sheet switches to the
 * channel's video (its token from the stand-in server) and shows the video view; the view's full-screen
 * request opens VisualRadioActivity, which binds the playback service (refused its player, so none is
 * attached), shows the view over the whole screen in landscape, and leaves on one back press.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class VisualRadioAppTest {
    private val host = AppHost()

    @Test
    fun kijkMeeShowsTheVideoWhoseFullScreenOpensVisualRadioAndBackLeavesIt() {
        host.start()
        val main = host.top as MainActivity
        val model = main.playerViewModel
        host.tap("Luister live")
        host.until { model.currentPlayerItemLive.value is LiveRadio && host.texts().contains("Kijk mee") }
        host.tap("Kijk mee")
        host.until { model.currentPlayerItemLive.value?.itemType == PlayerItemType.LIVE_VIDEO }
        val video = host.view<ViewGroup>(R.id.playerContainer).getChildAt(0) as NPOVideoPlayerView
        host.until { video.isShown }

        // The vendor UI's full-screen button, there only with a player, hands its request to the
        // handler the sheet gave the view.
        val handler = NPOVideoPlayerView::class.java.getDeclaredField("npoVideoPlayerFullScreenHandler")
            .apply { isAccessible = true }.get(video) as NPOVideoPlayerFullScreenHandler
        handler.npoFullScreenHandler!!.onFullscreenRequested()
        host.until { host.top is VisualRadioActivity }
        val activity = host.top as VisualRadioActivity

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertTrue(shadowOf(host.app as Application).boundServiceConnections.any { it.javaClass.enclosingClass == VisualRadioActivity::class.java })
        val full = activity.findViewById<ViewGroup>(R.id.frame_container).getChildAt(0) as NPOVideoPlayerView
        val screen = activity.findViewById<View>(android.R.id.content)
        assertTrue(screen.height > 0)
        assertEquals(screen.width to screen.height, full.width to full.height)
        assertNull(full.getAttachedPlayer())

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
