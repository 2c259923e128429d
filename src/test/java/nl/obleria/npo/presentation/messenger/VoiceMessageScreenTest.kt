package nl.obleria.npo.presentation.messenger

import android.Manifest
import android.app.Application
import android.media.MediaRecorder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.message.AudioMessageViewHolder
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.PlayerState
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import stubs.servers.Chat

/** A voice message as a listener records it: holding the record button, releasing it, and sending the clip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp", shadows = [VoiceMessageScreenTest.Microphone::class])
class VoiceMessageScreenTest {
    private val host = AppHost()

    @Test
    fun aHeldRecordingIsSentAsAnAudioMessageAndAShortOneIsDiscarded() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)
        // The user allows the microphone when the system asks; the device's player reads any clip as two seconds.
        shadowOf(host.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }

        host.hold(Duration.ofMillis(600))
        assertNull(host.find<View>(R.id.record_icon_button))
        assertEquals(emptyList<String>(), host.app.getExternalFilesDir(null)!!.list()!!.filter { it.endsWith(".m4a") })

        host.hold(Duration.ofSeconds(2))
        host.until { host.find<View>(R.id.record_icon_button) != null }
        host.view<View>(R.id.record_action_button).performClick()

        host.until { servers.servers.chat().messages(Chat.receiveChannel(guid)).any { it["type"] == "audio" } }
        val sent = servers.servers.chat().messages(Chat.receiveChannel(guid)).filter { it["type"] == "audio" }.single()
        val url = ((sent["body"] as Map<*, *>)["audio"] as Map<*, *>)["original"] as String
        assertArrayEquals(SOUND, URL(url).readBytes())
        val list = host.view<RecyclerView>(R.id.messageList)
        host.until { (list.findViewHolderForAdapterPosition(0) as? AudioMessageViewHolder)?.itemView?.findViewById<TextView>(R.id.sliderSubtitle)?.text == "0:02" }
    }

    /** The device's microphone: a recorder that starts writes what it hears to its output file. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        @Implementation
        override fun start() {
            super.start()
            File(outputPath).writeBytes(SOUND)
        }
    }

    companion object {
        private val SOUND = ByteArray(4000) { (it % 251).toByte() }

        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Live radio that a recording paused plays on from the live edge once the recording ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h1800dp", shadows = [VoiceMessageScreenTest.Microphone::class])
class VoiceMessageLiveRadioScreenTest {
    private val host = AppHost()

    @Test
    fun liveRadioPausedForARecordingPlaysAtTheLiveEdgeAfterIt() {
        licencePlaybackForThisTest()
        openMessenger(host)
        registerOnTheScreen(host, servers.servers)
        shadowOf(host.app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val model = (host.top as MainActivity).playerViewModel
        model.playRadio()
        host.until { model.playerStateLive.value == PlayerState.PLAYING && model.isLive() }

        // the recording ends when the finger lets go, and the radio plays on from the live edge
        host.hold(Duration.ofSeconds(2))
        host.until { model.playerStateLive.value == PlayerState.PLAYING }
        host.settle(1000)
        assertEquals(0.0, model.player!!.getTimeShift(TimeUnit.SECONDS), 0.5)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Presses the record button, keeps it down for [time], and lets go, as the user's finger does. */
private fun AppHost.hold(time: Duration) {
    val button = view<View>(R.id.record_button)
    val down = SystemClock.uptimeMillis()
    button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(time)
    button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
    settle(500)
}
