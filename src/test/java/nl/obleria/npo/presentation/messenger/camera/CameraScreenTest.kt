package nl.obleria.npo.presentation.messenger.camera

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.messenger.keptPhoto
import nl.obleria.npo.presentation.messenger.openMessenger
import nl.obleria.npo.presentation.messenger.registerOnTheScreen
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.servers.Chat

/**
 * A picture taken with the camera from the messenger's add sheet reaches the studio upright as a photo message.
 * Native graphics, as the start command draws: the photo that the camera screen wrote is really read back before it is sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class CameraScreenTest {
    private val host = AppHost()

    @Test
    fun aPictureFromTheCameraIsSentAsAPhotoMessage() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)
        val main = host.top as MainActivity
        // The user allows the camera when the system asks.
        shadowOf(host.app as Application).grantPermissions(Manifest.permission.CAMERA)

        host.view<View>(R.id.record_extra_button).performClick()
        host.until { host.find<View>(R.id.cameraButton) != null }
        host.view<View>(R.id.cameraButton).performClick()
        host.until { host.top is CameraActivity }
        host.view<View>(R.id.captureButton).performClick()
        host.until { host.find<View>(R.id.inputField)?.visibility == View.VISIBLE }
        host.view<EditText>(R.id.inputField).setText("Groeten uit de keuken")
        host.view<View>(R.id.iconEnd).performClick()

        host.until { servers.servers.chat().messages(Chat.receiveChannel(guid)).lastOrNull()?.get("type") == "photo" }
        host.until { host.top === main && host.texts().contains("Groeten uit de keuken") }
        assertEquals("Groeten uit de keuken", (servers.servers.chat().messages(Chat.receiveChannel(guid)).last()["body"] as Map<*, *>)["text"])
        // The camera's landscape frame (1920 by 1080) is turned upright.
        val sent = keptPhoto(servers.servers, guid).first
        assertEquals(1080 to 1920, sent.width to sent.height)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
