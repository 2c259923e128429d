package nl.obleria.npo.start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.servers.StandInServers

/**
 * Robolectric as the host of the whole app, as the start command (README) and the tests that run the
 * app from its start use it: the manifest's content providers, the services that activities bind,
 * the device's network, activities started as the system starts them, taps on views and Compose nodes
 * by their text, typing with the keyboard, the Play Store ([PlayStore]), and the visible texts and a drawing of the
 * top window.
 */
class AppHost {
    val app: Context get() = RuntimeEnvironment.getApplication()
    val activities = mutableListOf<ActivityController<out Activity>>()

    /** Starts the app from the launcher, or from [intent] (a deep link or a notification's tap). */
    fun start(intent: Intent = launcher()): AppHost {
        installProviders()
        hostBoundServices()
        launch(intent)
        settle()
        return this
    }

    fun launcher(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    /** The activity on top. */
    val top: Activity get() = activities.last().get()

    /** The manifest's content providers (Firebase's and androidx startup's), which Robolectric leaves out. */
    private fun installProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
    }

    /**
     * What the system does when an activity binds one of the app's services: it creates the service
     * and hands its binder to the connection. A service that fails to start can't be bound.
     */
    private fun hostBoundServices() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES)
        info.services.orEmpty().filter { it.name.startsWith(app.packageName) }.forEach { service ->
            val component = ComponentName(service.packageName, service.name)
            val intent = Intent().setComponent(component)
            try {
                @Suppress("UNCHECKED_CAST")
                val controller = Robolectric.buildService(Class.forName(service.name) as Class<out Service>, intent).create()
                shadowOf(app as Application).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
            } catch (e: Throwable) {
                println("start: ${service.name} did not start: $e")
                shadowOf(app as Application).declareComponentUnbindable(component)
            }
        }
    }

    /**
     * The device's network is up, unmetered, with internet: the system reports it as the active network's
     * capabilities and tells each registered network callback (once: Robolectric's own telling is held back).
     */
    private fun networkUp() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (manager.getNetworkCapabilities(network) != capabilities) {
            shadowOf(manager).setNetworkCallbacksEnabled(false)
            shadowOf(manager).setNetworkCapabilities(network, capabilities)
            shadowOf(manager).setNetworkCallbacksEnabled(true)
        }
        shadowOf(manager).networkCallbacks.filter { told.add(it) }.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The intents that left the app (another app, a store page, a browser), in order. */
    val outside = mutableListOf<Intent>()

    /** The intent each activity was started with, as its caller sent it. */
    private val startedWith = mutableMapOf<Activity, Intent>()

    /** Starts the activity an intent resolves to, as the system would: created, started, resumed. */
    fun launch(intent: Intent) {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            ?: error("No activity of the app answers $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val previous = activities.lastOrNull()
        // The system tells a network callback that the activity registers in onCreate before its screens start.
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component)).create()
        networkUp()
        controller.start().postCreate(null).resume().visible()
        previous?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
        activities += controller
        startedWith[controller.get()] = intent
        networkUp()
    }

    /** Runs the main looper for [millis], so that work posted from other threads is done. */
    fun settle(millis: Long = 4000) {
        val deadline = System.currentTimeMillis() + millis
        do {
            idle()
            startRequestedActivities()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
        idle()
    }

    /** Runs the main looper until [done] holds (or fails after 30 s). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            idle()
            startRequestedActivities()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; visible: ${texts()}" }
            Thread.sleep(50)
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        networkUp()
    }

    private fun startRequestedActivities() {
        // A finished activity goes, and the one below it comes back, as the system's back stack does.
        while (activities.size > 1 && activities.last().get().isFinishing) {
            val done = activities.removeAt(activities.lastIndex).pause().stop().destroy().get()
            // A result that the finished activity set goes back to the one that started it, as the system's does.
            val result = shadowOf(done)
            if (result.resultIntent != null || result.resultCode != Activity.RESULT_CANCELED) {
                shadowOf(activities.last().get()).receiveResult(startedWith.remove(done) ?: done.intent, result.resultCode, result.resultIntent)
            }
            activities.last().restart().resume()
        }
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: activities.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
                ?: return
            if (next.component?.packageName == app.packageName || next.`package` == app.packageName) launch(next)
            else println("start: outside the app: $next").also { outside += next }
        }
    }

    /** Delivers a push message to the app's messaging service; gives the notification it posts. */
    fun deliverPush(data: Map<String, String>): Notification {
        val service = Class.forName("nl.obleria.npo.presentation.notification.FirebasePushNotificationService")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(service as Class<out Service>).create()
        val message = RemoteMessage.Builder("host@push").apply { data.forEach { (k, v) -> addData(k, v) } }.build()
        service.getMethod("onMessageReceived", RemoteMessage::class.java).invoke(controller.get(), message)
        idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.lastOrNull() ?: error("No notification was posted")
    }

    /** Opens what a notification's tap opens. */
    fun open(notification: Notification) {
        val tap = notification.contentIntent ?: error("The notification opens nothing")
        launch(shadowOf(tap).savedIntent)
    }

    /** Opens the More tab from the bottom navigation and taps its entry [entry] once the menu shows it. */
    fun openFromMore(entry: String) {
        top.findViewById<View>(nl.obleria.npo.R.id.moreFragment).performClick()
        until { entry in texts() }
        tap(entry)
    }

    /** Taps the view showing [text], or else the Compose node showing it, in the topmost window that holds one. */
    fun tap(text: String) {
        val target = roots().asReversed().firstNotNullOfOrNull { findByText(it, text) }
        if (target == null) {
            val node = roots().asReversed().flatMap { composeNodes(it) }.firstOrNull { it.text() == text && SemanticsActions.OnClick in it.config }
            // what a list holds below the screen's edge, a swipe brings up
            if (node == null && scrollDown(roots().last())) return tap(text)
            node ?: error("No visible view shows \"$text\"; visible: ${texts()}")
            println("start: tap \"$text\"")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        var clickable: View = target
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        println("start: tap \"$text\"")
        // a touch gives the focus to what takes it in touch mode (a text field), as the system's does
        if (clickable.isFocusableInTouchMode && !clickable.isFocused) clickable.requestFocus()
        clickable.performClick()
    }

    /** Scrolls the first shown view under [view] that scrolls on down by half its height, as a swipe does; false when none does. */
    private fun scrollDown(view: View): Boolean {
        if (!view.isShown) return false
        if (view !is RootForTest && view.canScrollVertically(1)) return true.also { view.scrollBy(0, view.height / 2); idle() }
        return view is ViewGroup && (0 until view.childCount).any { scrollDown(view.getChildAt(it)) }
    }

    /** Types [text] into the focused field through the keyboard's connection, then presses the keyboard's action key. */
    fun type(text: String) {
        val field = roots().asReversed().firstNotNullOfOrNull { it.findFocus() as? TextView }
            ?: error("No field has the focus (tap it first); visible: ${texts()}")
        val info = EditorInfo()
        val keyboard = field.onCreateInputConnection(info) ?: error("The focused view takes no typing")
        println("start: type \"$text\"")
        keyboard.commitText(text, 1)
        keyboard.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    private fun findByText(view: View, text: String): View? {
        if (!view.isShown) return null
        if ((view is TextView && view.text?.toString() == text) || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findByText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The shown view with this id in the topmost window that holds one, or null. */
    fun <T : View> find(id: Int): T? = roots().asReversed().firstNotNullOfOrNull { findById<T>(it, id) }

    fun <T : View> view(id: Int): T = find(id) ?: error("No visible view has the id ${app.resources.getResourceEntryName(id)}; visible: ${texts()}")

    private fun <T : View> findById(view: View, id: Int): T? {
        if (!view.isShown) return null
        @Suppress("UNCHECKED_CAST")
        if (view.id == id) return view as T
        if (view is ViewGroup) for (i in 0 until view.childCount) findById<T>(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The Compose nodes of the shown Compose views under [view]. */
    private fun composeNodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        return ownNodes(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeNodes(g.getChildAt(it)) } }.orEmpty())
    }

    /** The Compose nodes that [view] itself shows, when it is a Compose view's root. */
    private fun ownNodes(view: View) = (view as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()?.takeIf { it.isNotBlank() }

    /** The visible texts of the top window (its views' and its Compose nodes'). */
    fun texts(): List<String> = roots().lastOrNull()?.let { texts(it) }.orEmpty()

    /** The visible texts under [view], a Compose view's as its nodes show them. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val compose = ownNodes(view).mapNotNull { it.text() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
        return listOfNotNull(own) + compose + children
    }

    /** The innermost shown list row (a RecyclerView's child) that holds [text]. */
    fun row(text: String): View =
        roots().flatMap { lists(it) }.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .last { it.isShown && text in texts(it) }

    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } }.orEmpty())

    /** The windows' root views, bottom to top (an activity, then its dialogs and sheets). */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        val rootView = global.javaClass.getMethod("getRootView", String::class.java)
        return names.mapNotNull { rootView.invoke(global, it) as View? }
    }

    /** Draws the top window to [name].png and writes its visible texts to [name].txt in [out]. */
    fun record(out: File, name: String) {
        val top = roots().lastOrNull() ?: error("No window is shown")
        val bitmap = Bitmap.createBitmap(top.width.coerceAtLeast(1), top.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        top.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = activities.lastOrNull()?.get()?.javaClass?.name.orEmpty()
        File(out, "$name.txt").writeText((listOf("activity: $activity") + texts(top)).joinToString("\n", postfix = "\n"))
        println("start: wrote ${File(out, name).absolutePath}.png and .txt ($activity)")
    }

    /**
     * The stand-in servers, started before the application is made (a class rule) and reached through
     * the `local.server` setting.
     */
    class Servers : ExternalResource() {
        lateinit var servers: StandInServers

        override fun before() {
            servers = StandInServers.start(0)
            System.setProperty("local.server", servers.baseUrl())
        }

        override fun after() {
            System.clearProperty("local.server")
            servers.stop()
        }
    }
}
