package nl.obleria.npo.presentation.player.live

import android.view.View
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.LiveRadio
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.player.startWithLiveRadio
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Live radio from the program's start, behind the licence check: home's live button plays the
 * station's live stream in the player sheet; pause and play; 15 seconds back in the stream's
 * time-shift window and back to live; and back to the start of the programme on air.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class LiveRadioAppTest {
    private val host = AppHost()

    @Test
    fun homesLiveButtonPlaysTheChannelWhichPausesShiftsInTimeAndReturnsToLive() {
        val model = host.startWithLiveRadio()
        host.until { model.currentProgram.value != null }
        val player = model.player!!
        assertEquals("npo-radio-2", (model.currentPlayerItemLive.value as LiveRadio).slug)
        assertTrue(player.sourceConfig!!.streamUrl.endsWith("/live/npo-radio-2.m3u8"))
        assertTrue(player.isLive)

        host.view<View>(R.id.playPauseButton).performClick()
        host.until { model.playerStateLive.value == PlayerState.PAUSED }
        host.view<View>(R.id.playPauseButton).performClick()
        host.until { model.playerStateLive.value == PlayerState.PLAYING }

        host.view<View>(R.id.skipBackButton).performClick()
        assertEquals(-15.0, player.getTimeShift(TimeUnit.SECONDS), 1.0)
        assertFalse(model.isAtEnd())
        host.tap("Naar live")
        host.until { model.isAtEnd() }
        assertEquals(0.0, player.getTimeShift(TimeUnit.SECONDS), 1.0)

        host.tap("Terug in de tijd")
        val start = model.currentProgram.value!!.from!!.toEpochSecond().toDouble()
        assertEquals(start, player.getPosition(TimeUnit.SECONDS), 1.0)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Live radio from the start of the programme on air (the guide's choice): once loaded, the progress shows the play head. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class LiveRadioFromBeginningAppTest {
    private val host = AppHost()

    @Test
    fun theProgrammeFromItsBeginningShowsThePlayHeadOnceLoaded() {
        val model = host.startWithLiveRadio()
        host.until { model.currentProgram.value != null }
        // what the loaded source shows first, after the reload's zero progress
        var reloading = false
        val loaded = mutableListOf<Long>()
        model.playerProgressLive.observeForever { progress ->
            if (progress?.durationInSec == 0L) reloading = true else if (reloading && progress != null) loaded += progress.progressInSec
        }

        model.playStartFromBeginning()
        host.until { loaded.isNotEmpty() }
        val player = model.player!!
        assertTrue(player.getTimeShift(TimeUnit.SECONDS) < -2.0)
        assertEquals(player.getPosition(TimeUnit.SECONDS), loaded.first().toDouble(), 2.0)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
