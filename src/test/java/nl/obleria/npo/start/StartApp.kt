package nl.obleria.npo.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.servers.StandInServers

/**
 * The start command (README): Robolectric plays the host. The application comes from the manifest,
 * the stand-in servers answer for the app's servers, and the launcher intent starts the app (with a
 * deep link as a push's extras when one is given). The main looper runs while network threads
 * finish; views are tapped by their text, in order; after each step the top window is drawn to a
 * PNG and its visible texts are written, in the output folder.
 *
 * System properties (mvn -D...): start.deeplink (a link, sent as a push's action_url),
 * start.identifier (the push's identifier), start.push (deliver a push message with this
 * action_url and open its notification), start.taps (texts to tap, separated by '|'),
 * start.out (the output folder), start.wait (milliseconds to let each step settle).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val out = File(System.getProperty("start.out") ?: "target/start").apply { mkdirs() }
    private val waitMillis = System.getProperty("start.wait")?.toLong() ?: 4000L
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var step = 0

    @Test
    fun start() {
        installProviders()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        System.getProperty("start.deeplink")?.let { link ->
            launcher.putExtra("action_url", link)
            launcher.putExtra("identifier", System.getProperty("start.identifier") ?: "")
        }
        launch(launcher)
        settle()
        record("start")

        System.getProperty("start.push")?.let { link ->
            deliverPush(link)
            settle()
            record("push")
        }

        System.getProperty("start.taps")?.split('|')?.filter { it.isNotBlank() }?.forEach { text ->
            tap(text.trim())
            settle()
            record("tap")
        }
    }

    /** The manifest's content providers (Firebase's and androidx startup's), which Robolectric leaves out. */
    private fun installProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    /** Starts the activity an intent resolves to, as the system would: created, started, resumed. */
    private fun launch(intent: Intent) {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: error("No activity of the app answers $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val previous = activities.lastOrNull()
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component)).setup()
        previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
        activities += controller
    }

    /** Runs the main looper until the deadline, so that work posted from other threads is done. */
    private fun settle() {
        val deadline = System.currentTimeMillis() + waitMillis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            startRequestedActivities()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startRequestedActivities() {
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: activities.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
                ?: return
            if (next.component?.packageName == app.packageName || next.`package` == app.packageName) launch(next)
            else println("start: outside the app: $next")
        }
    }

    /** Delivers a push message to the app's messaging service and opens the notification it posts. */
    private fun deliverPush(link: String) {
        val service = Class.forName("nl.obleria.npo.presentation.notification.FirebasePushNotificationService")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(service as Class<out Service>).create()
        val message = RemoteMessage.Builder("host@push")
            .addData("action_url", link)
            .addData("identifier", System.getProperty("start.identifier") ?: "push")
            .build()
        service.getMethod("onMessageReceived", RemoteMessage::class.java).invoke(controller.get(), message)
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification = shadowOf(manager).allNotifications.lastOrNull() ?: error("No notification was posted")
        println("start: notification: ${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}")
        val tap = notification.contentIntent ?: error("The notification opens nothing")
        launch(shadowOf(tap).savedIntent)
    }

    private fun tap(text: String) {
        val target = roots().asReversed().firstNotNullOfOrNull { findByText(it, text) }
            ?: error("No visible view shows \"$text\"; visible: ${roots().lastOrNull()?.let { texts(it) }}")
        var clickable: View = target
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        println("start: tap \"$text\"")
        clickable.performClick()
    }

    private fun findByText(view: View, text: String): View? {
        if (!view.isShown) return null
        if ((view is TextView && view.text?.toString() == text) || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findByText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
        return listOfNotNull(own) + children
    }

    /** The windows' root views, bottom to top (an activity, then its dialogs and sheets). */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        val rootView = global.javaClass.getMethod("getRootView", String::class.java)
        return names.mapNotNull { rootView.invoke(global, it) as View? }
    }

    private fun record(what: String) {
        val top = roots().lastOrNull() ?: error("No window is shown")
        val name = "%02d-%s".format(step++, what)
        val width = top.width.coerceAtLeast(1)
        val height = top.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        top.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = activities.lastOrNull()?.get()?.javaClass?.name.orEmpty()
        File(out, "$name.txt").writeText((listOf("activity: $activity") + texts(top)).joinToString("\n", postfix = "\n"))
        println("start: wrote ${File(out, name).absolutePath}.png and .txt ($activity)")
    }

    companion object {
        private var servers: StandInServers? = null

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StandInServers.start(0).also { System.setProperty("local.server", it.baseUrl()) }
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers?.stop()
        }
    }
}
