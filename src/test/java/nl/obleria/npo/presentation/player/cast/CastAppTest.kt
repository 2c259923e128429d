package nl.obleria.npo.presentation.player.cast

import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Casting behind the licence check, on a device with Play services (the host's, which the cast code asks for):
 * the player sheet's audio-output button shows the device dialog, whose receiver (the vendor
 * stand-in's) takes the playing live stream, which goes on there while the sheet shows that it
 * casts; disconnecting, confirmed, plays on locally.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class CastAppTest {
    private val host = AppHost()

    @Test
    fun theCastButtonConnectsToTheReceiverAndDisconnectingPlaysOnLocally() {
        val model = host.startWithLiveRadio()
        host.until { "Audio-uitvoer" in host.texts() }
        val output = host.view<View>(R.id.audioOutputButton)
        assertEquals("Audio-uitvoer kiezen", output.contentDescription)

        host.tap("Audio-uitvoer")
        host.until { "Woonkamer" in host.texts() }
        host.tap("Woonkamer")
        host.until { model.castActive.value == true }
        assertTrue(model.isCastingActive())
        assertEquals("Audio-uitvoer actief", output.contentDescription)
        assertEquals(PlayerState.PLAYING, model.playerStateLive.value)
        val player = model.player!!
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(10)) // the player library's live cast set-up shifts the receiver's stream
        val cast = player.getPosition(TimeUnit.SECONDS)
        clock.idleFor(Duration.ofSeconds(10))
        assertEquals(cast + 10, player.getPosition(TimeUnit.SECONDS), 0.5)

        host.tap("Audio-uitvoer")
        host.until { "Verbreken" in host.texts() }
        host.tap("Verbreken")
        host.until { model.castActive.value == false }
        assertFalse(model.isCastingActive())
        assertEquals("Audio-uitvoer kiezen", output.contentDescription)
        assertEquals(PlayerState.PLAYING, model.playerStateLive.value)
        val local = player.getPosition(TimeUnit.SECONDS)
        clock.idleFor(Duration.ofSeconds(10))
        assertEquals(local + 10, player.getPosition(TimeUnit.SECONDS), 0.5)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
