package nl.obleria.npo.start

import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric plays the host ([AppHost]). The application comes from the
 * manifest, the stand-in servers answer for the app's servers, and the launcher intent starts the app
 * (with a deep link as a push's extras when one is given). The main looper runs, its clock moving on
 * with the time, while network threads finish; views and Compose nodes are tapped by their text, in order; after each step the top window is drawn to a
 * PNG and its visible texts (its Compose nodes' too) are written, in the output folder.
 *
 * System properties (mvn -D...): start.deeplink (a link, sent as a push's action_url),
 * start.identifier (the push's identifier), start.push (deliver a push message with this
 * action_url and open its notification), start.taps (texts to tap, separated by '|'; a step
 * `type:TEXT` types TEXT into the focused field and presses the keyboard's action key),
 * start.out (the output folder), start.wait (milliseconds to let each step settle).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val host = AppHost()
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private val waitMillis = System.getProperty("start.wait")?.toLong() ?: 4000L
    private var step = 0

    private fun record(what: String) = host.record(out, "%02d-%s".format(step++, what))

    /** Lets a step run as on a device: the main looper runs while the network threads finish, and its clock moves on with the time. */
    private fun settle() {
        val end = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < end) {
            host.settle(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun start() {
        val launcher = host.launcher()
        System.getProperty("start.deeplink")?.let { link ->
            launcher.putExtra("action_url", link)
            launcher.putExtra("identifier", System.getProperty("start.identifier") ?: "")
        }
        host.start(launcher)
        settle()
        record("start")

        System.getProperty("start.push")?.let { link ->
            val notification = host.deliverPush(mapOf("action_url" to link, "identifier" to (System.getProperty("start.identifier") ?: "push")))
            println("start: notification: ${notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}")
            host.open(notification)
            settle()
            record("push")
        }

        System.getProperty("start.taps")?.split('|')?.filter { it.isNotBlank() }?.map { it.trim() }?.forEach { step ->
            val typing = step.startsWith("type:")
            if (typing) host.type(step.removePrefix("type:")) else host.tap(step)
            settle()
            record(if (typing) "type" else "tap")
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
