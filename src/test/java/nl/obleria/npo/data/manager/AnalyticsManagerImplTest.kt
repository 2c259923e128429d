/*
 * Starts local servers and points LocalServer.PROPERTY at them before the analytics manager is
 * built. It then reports a click on a page without a name and polls the collector for the "/event"
 * request. The single event in that request's batch is checked for its name and page fields.
 */
package nl.obleria.npo.data.manager

import analytics.AnalyticsEvent
import analytics.PageTracking
import nl.obleria.npo.domain.model.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StandInServers

/** A click on a page without a name reaches the collector on a page named after the click's action. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerImplTest {
    /**
     * The property is set in the initializer, so it is in place before appAnalyticsManager builds
     * the tag inside the test.
     */
    private val servers = StandInServers.start(0).also { System.setProperty(LocalServer.PROPERTY, it.baseUrl()) }

    @After
    fun stop() {
        // Clears the property and stops the servers, so the next test class sets up its own.
        System.clearProperty(LocalServer.PROPERTY)
        servers.stop()
    }

    @Test
    fun aClickOnAPageWithoutNameIsReportedOnAPageNamedAfterItsAction() {
        appAnalyticsManager().onChange(PageTracking.UnspecifiedPage, AnalyticsEvent.HomeLiveAudioPlayEvent)

        // The tag posts later on, so the collector is polled every 50 ms for up to 20 seconds
        // before the checks run.
        val end = System.currentTimeMillis() + 20_000
        while (servers.collector().events().none { it.path() == "/event" } && System.currentTimeMillis() < end) Thread.sleep(50)
        // single() fails if there is not exactly one "/event" request, or if its batch holds more
        // than one event.
        val click = servers.collector().events().single { it.path() == "/event" }.batch().single()
        val data = click["data"] as Map<*, *>
        assertEquals("click.action", click["name"])
        // With no page name, both page and click carry the action "afspelen", and the chapters are
        // "home" and "luister-live".
        assertEquals(listOf("afspelen", "afspelen", "home", "luister-live"), listOf("page", "click", "click_chapter1", "click_chapter2").map { data[it] })
    }
}
