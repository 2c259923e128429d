package nl.obleria.npo.presentation.player.sheets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.WheelSelectorItem
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The full player sheet's own sheets from the program's start, behind the licence check (the test's own
 * set-up): programme info on live shows the stand-in server's programme, and on an episode the More entry
 * Speed opens the speed selector, where a tapped speed moves the wheel to it and is played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class PlayerSheetsAppTest {
    private val host = AppHost()

    @Test
    fun programmeInfoOnLiveAndSpeedFromMoreOnAnEpisode() {
        licencePlaybackForThisTest()
        host.start()
        val main = host.top as MainActivity
        val model = main.playerViewModel

        host.tap("Luister live")
        host.until { model.currentPlayerItemLive.value is LiveRadio && main.sheet()?.view?.isShown == true }
        host.until { model.currentProgram.value != null }
        // the station's theme channels take a place in the row, so the info is among More's options
        host.tap("Meer")
        host.until { "Meer info" in host.texts() }
        host.tap("Meer info")
        host.until { host.find<TextView>(R.id.footerValue) != null }
        assertEquals(model.currentProgram.value!!.name, host.view<TextView>(R.id.footerValue).text.toString())
        main.sheet()!!.dismiss()
        host.until { main.sheet() == null }

        model.playItem(Episode(type = EpisodeType.PODCAST, id = "ep-1", mid = "EP_1", feedId = "pc-1", name = "Aflevering 1"))
        host.until { model.currentPlayerItemLive.value is Episode }
        main.findViewById<View>(R.id.navFooter).performClick()
        host.until { main.sheet()?.view?.isShown == true }
        host.tap("Meer")
        host.until { host.texts().contains("Snelheid") }
        host.tap("Snelheid")
        host.until { main.sheet()!!.child("PlayerSpeedSelectorFragment")?.view?.isShown == true }
        val speed = main.sheet()!!.child("PlayerSpeedSelectorFragment")!!.requireView()
        val balls = speed.findViewById<RecyclerView>(R.id.recyclerPrimary)
        host.until { balls.childCount > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // a user looks before tapping
        (0 until balls.childCount).map { balls.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == "1.5" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        host.settle(500)
        val wheel = speed.findViewById<RecyclerView>(R.id.speedScrollerRecyclerView)
        val centre = wheel.findChildViewUnder(wheel.width / 2f, wheel.height / 2f)!!
        assertEquals("1.5", centre.findViewById<TextView>(R.id.text).text)
        assertEquals("1.5x", speed.findViewById<TextView>(R.id.speedText).text)
        // the player keeps the speed, and the ball of that speed, matched exactly, is the one marked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1.5f, model.player!!.playbackSpeed)
        @Suppress("UNCHECKED_CAST")
        val shown = (balls.adapter as ListAdapter<WheelSelectorItem, *>).currentList
        assertEquals(listOf(1.5f), shown.filter { it.selected }.map { it.value })
    }

    private fun MainActivity.sheet() = supportFragmentManager.findFragmentByTag("PlayerControlSheetFragment") as PlayerControlSheetFragment?

    private fun Fragment.child(tag: String) = childFragmentManager.findFragmentByTag(tag)

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Off the station's own channel, live radio's buttons fill the player's row to its limit, and More holds none of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class ThemeChannelButtonsAppTest {
    private val host = AppHost()

    @Test
    fun aThemeChannelsButtonsFillTheRowAndLeaveNothingForMore() {
        licencePlaybackForThisTest()
        host.start()
        val model = (host.top as MainActivity).playerViewModel
        model.mainPlayerButtons.observeForever {}
        model.morePlayerButtons.observeForever {}
        host.tap("Luister live")
        host.until { model.currentPlayerItemLive.value is LiveRadio && model.getObservableThemeChannels().value.size > 1 }
        val station = (model.currentPlayerItemLive.value as LiveRadio).slug
        val theme = model.getObservableThemeChannels().value.first { it.slug != station }.slug

        // off the station's own channel, live radio has four buttons: the row's limit, so no More
        model.playRadio(theme)
        host.until { (model.currentPlayerItemLive.value as? LiveRadio)?.slug == theme && model.mainPlayerButtons.value?.size == 4 }
        assertEquals(null, model.mainPlayerButtons.value!!.find { it.type == PlayerButton.Type.More })
        assertEquals(emptyList<PlayerButton>(), model.morePlayerButtons.value)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
