package analytics.tracking

import analytics.AnalyticsEvent2
import analytics.PageTracking
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.NpoTagModule
import app.flavor.BuildFlavorSlugProvider
import app.prefs.ChannelStore
import app.messages.model.MessageItem
import java.util.concurrent.TimeUnit
import nl.obleria.npo.data.manager.AnalyticsManagerImpl
import nl.obleria.npo.domain.model.LocalServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ScreenTrackingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(204)
        }
        server.start()
        System.setProperty(LocalServer.PROPERTY, server.url("/").toString())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        System.clearProperty(LocalServer.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aScreensPageViewAndClickArePostedToTheCollector() {
        val analyticsManager = AnalyticsManagerImpl(
            BuildFlavorSlugProvider(
                java.lang.reflect.Proxy.newProxyInstance(
                    ChannelStore::class.java.classLoader, arrayOf(ChannelStore::class.java),
                ) { _, method, _ -> if (method.name == "channelId") "flavor" else null } as ChannelStore,
            ),
            NpoTagModule().createNpoTag(context),
            productionBuild,
        )
        val page = PageTracking.PodcastDetail("Aflevering 1", "Mijn Podcast", null, "POD_123")

        PageViewTracker(analyticsManager).trackPageView(page)
        PageClickTracker(analyticsManager).trackClick(page, AnalyticsEvent2.PodcastsShareEvent("Mijn Podcast"))

        val events = collectorEvents(2)
        val view = events.getValue("contentView")
        val click = events.getValue("click")
        for ((request, body) in listOf(view, click)) {
            assertEquals(body.getString("party_id"), request.requestUrl!!.queryParameter("p"))
            assertTrue(request.getHeader("User-Agent")!!.endsWith("nl.telmelia.tag.sdk/2.0.4"))
            val topspin = body.getJSONObject("parameters").getJSONObject("topspin")
            assertEquals("Radio", topspin.getString("brand"))
            assertEquals("app", topspin.getString("platformType"))
            assertEquals("aflevering-1", topspin.getString("pageName"))
            assertEquals("podcasts", topspin.getJSONObject("chapters").getString("chapter1"))
            assertEquals("mijn-podcast", topspin.getJSONObject("chapters").getString("chapter2"))
        }
        assertEquals(
            "pod_123",
            view.second.getJSONObject("parameters").getJSONObject("topspin").getString("content_context_id")
        )
        assertFalse(view.second.getJSONObject("parameters").has("click"))
        val clickParameters = click.second.getJSONObject("parameters").getJSONObject("click")
        assertEquals("delen", clickParameters.getString("name"))
        assertEquals("action", clickParameters.getString("type"))
        assertEquals("podcasts", clickParameters.getString("chapter_1"))
        assertEquals("mijn-podcast", clickParameters.getString("chapter_2"))
        assertEquals(view.second.getString("session_id"), click.second.getString("session_id"))
    }

    /** The events posted to the Govolte collector, by event type; other requests (DAM id, Piano) are skipped. */
    private fun collectorEvents(count: Int): Map<String, Pair<RecordedRequest, JSONObject>> {
        val events = mutableMapOf<String, Pair<RecordedRequest, JSONObject>>()
        while (events.size < count) {
            val request = checkNotNull(server.takeRequest(20, TimeUnit.SECONDS)) { "no event reached the collector" }
            if (request.requestUrl!!.encodedPath == "/mob-event") {
                val body = JSONObject(request.body.readUtf8())
                events[body.getString("event_type")] = request to body
            }
        }
        return events
    }

    private val productionBuild = object : MessageItem {
        override fun getBody() = ""
        override fun getSubtitle() = ""
        override fun getLabel() = ""
        override fun getStatus() = ""
        override fun getSender() = ""
        override fun isVisible() = false
        override fun isMuted() = false
        override fun isActive() = false
        override fun getCount() = 0
    }
}
