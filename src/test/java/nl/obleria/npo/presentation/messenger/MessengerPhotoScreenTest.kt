/*
 * Drives the app through AppHost against shared stub servers: it opens the messenger, registers a
 * profile and writes a 400 by 300 PNG into the cache. It then taps the add sheet's gallery button
 * and answers the system picker with that file through Robolectric's activity shadow. In the
 * screen that opens, the test turns the picture, types a caption and sends it. The test then waits
 * for a photo message on the chat server and for the caption back on the main activity. Last, it
 * checks the kept picture's size and type, that the cache holds no image_cache file, and that
 * tapping the photo opens it full screen from the server's media URL.
 */
package nl.obleria.npo.presentation.messenger

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import app.resources.ViewIds
import java.io.File
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.util.FullscreenImageActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.Chat

/**
 * A photo from the device's gallery, picked from the messenger's add sheet, turned, captioned, sent (the gallery
 * runs under the app's graph and leaves no copy in the cache), and opened full screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class MessengerPhotoScreenTest {
    /**
     * A new host for each test instance; the servers are shared across the class through the class
     * rule below.
     */
    private val host = AppHost()

    @Test
    fun aPhotoFromTheGalleryIsSentAsAPhotoMessageAndOpensFullScreen() {
        openMessenger(host)
        val guid = registerOnTheScreen(host, servers.servers)
        // The source is landscape, 400 wide by 300 high, so a quarter turn shows up as swapped
        // sides in the kept picture.
        val picked = File(host.app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        host.view<View>(R.id.record_extra_button).performClick()
        host.until { host.find<View>(R.id.galleryButton) != null }
        host.view<View>(R.id.galleryButton).performClick()
        // Holding the main activity lets the later waits tell when the app has left it and come
        // back to it.
        val main = host.top as MainActivity
        // The system's picker answers with the chosen picture.
        shadowOf(main).receiveResult(
            ActivityResultContracts.GetContent().createIntent(main, "image/*"),
            Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picked))
        )
        // The picked picture opens on top of main; waiting for that keeps the next taps from
        // landing on the old screen.
        host.until { host.top !== main }
        // The views are used by their ids as they stand: in the class comment's order, this tap
        // turns the picture, the field takes the caption and the clear button sends.
        host.top.findViewById<View>(ViewIds.searchGuideline).performClick()
        host.view<EditText>(R.id.searchField).setText("Mijn foto")
        host.view<View>(R.id.searchClearButton).performClick()

        // Sending is asynchronous, so the test waits for the server to hold a photo message, and
        // only then for main to be on top showing the caption.
        host.until { servers.servers.chat().messages(Chat.receiveChannel(guid)).lastOrNull()?.get("type") == "photo" }
        host.until { host.top === main && host.texts().contains("Mijn foto") }
        assertEquals("Mijn foto", (servers.servers.chat().messages(Chat.receiveChannel(guid)).last()["body"] as Map<*, *>)["text"])
        val (sent, type) = keptPhoto(servers.servers, guid)
        // 300 wide by 400 high, against the 400 by 300 source, means one quarter turn. The kept
        // type is JPEG although a PNG was picked.
        assertEquals(Triple(300, 400, "image/jpeg"), Triple(sent.width, sent.height, type))
        // No file whose name starts with image_cache may be left in the cache directory after the
        // send.
        assertTrue(host.app.cacheDir.listFiles()!!.none { it.isFile && it.name.startsWith("image_cache") })

        host.view<View>(R.id.articleIcon).performClick()
        host.until { host.top is FullscreenImageActivity }
        // The full-screen activity gets the server's media URL, not a local file.
        assertTrue(host.top.intent.getStringExtra("imageUrl")!!.startsWith(servers.servers.baseUrl() + "/messenger/media/"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
