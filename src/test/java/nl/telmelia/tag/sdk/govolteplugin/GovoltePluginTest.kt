/*
 * Checks that the Govolte plugin keeps an event it cannot post in its database queue and posts it
 * once the network comes back. The local MockWebServer's URL is set as LocalServer.PROPERTY, and
 * the test expects the event to reach that server even though the plugin is given another
 * endpoint. Connectivity is set through Robolectric's shadow of the active network's capabilities,
 * and the queue is watched through the DAO of the database the test opens.
 */
package nl.telmelia.tag.sdk.govolteplugin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.obleria.npo.domain.model.LocalServer
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.NpoTagDatabase
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.internal.utils.DefaultLogger
import nl.telmelia.tag.sdk.internal.utils.TimeProviderImpl
import nl.telmelia.tag.sdk.model.EventType
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class GovoltePluginTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set for the whole test and cleared in tearDown, so no later test reaches this server
        // after it has shut down.
        System.setProperty(LocalServer.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(LocalServer.PROPERTY)
        server.shutdown()
    }

    @Test
    fun anEventThatCannotBeSentStaysQueuedAndIsSentOnTheNextFlush() {
        // Internet goes off before the plugin starts, so the first submit cannot be sent and has
        // to be queued.
        setInternet(false)
        // One 204 answer is enough, because the test expects exactly one post.
        server.enqueue(MockResponse().setResponseCode(204))
        val plugin = GovoltePlugin(
            PluginContext(context, 0, DefaultLogger("NpoTagSDK", false), TimeProviderImpl()),
            "https://tracking.example/"
        )
        plugin.start()

        plugin.submit(pageView)

        val database = NpoTagDatabase.getInstance(context)
        val queue = database.eventDao()
        // One queued event and no request yet show that the submit was held back, not lost or
        // sent.
        awaitQueue(queue, size = 1)
        assertEquals(0, server.requestCount)

        // No further submit follows, so the test expects the plugin to flush the queue by itself
        // once the capability reports internet.
        setInternet(true)

        // Waits at most ten seconds; a null request fails with the message.
        val request = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "nothing was posted" }
        // As these assertions expect, the p parameter carries the third InferredContext value of
        // the event and event_id carries its first.
        assertEquals("/mob-event?p=party-1", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("contentView", body.getString("event_type"))
        assertEquals("event-1", body.getString("event_id"))
        // The queue empties only after the server's 204 answer.
        awaitQueue(queue, size = 0)
        database.close()
        plugin.stop()
    }

    /**
     * Polls the DAO's current list every 50 ms and fails after ten seconds.
     */
    private fun awaitQueue(queue: EventDao, size: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { queue.observeEvents().first() }.size != size) {
            check(System.currentTimeMillis() < deadline) { "the queue never held $size events" }
            Thread.sleep(50)
        }
    }

    /**
     * A capabilities object without NET_CAPABILITY_INTERNET stands for no internet. It is set on
     * the active network that the plugin reads through ConnectivityManager.
     */
    private fun setInternet(available: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private val pageView = TagEvent(
        EventType.PAGE_VIEW,
        InferredContext("event-1", null, "party-1", true, "session-1", true, 0L),
        PlatformContext(800, 480, 2f, ScreenOrientation.PORTRAIT, "agent", "2.0.4"),
        TagContext("Radio", 0, "app", "60000200", null, false),
        PageEvent(PageContext("home")),
    )
}
