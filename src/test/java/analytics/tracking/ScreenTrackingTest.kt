package analytics.tracking

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import nl.obleria.npo.start.govolteEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.Collector

/**
 * What the running app tracks reaches the stand-in collector through both plugins of the tag library:
 * Govolte's events at /mob-event and Piano's (the AT Internet plugin's) at /event, with the page names,
 * chapters and click labels the screens report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class ScreenTrackingTest {
    @Test
    fun theScreensPageViewsAndATappedCardReachTheCollectorThroughBothPlugins() {
        val host = AppHost().start()
        host.openFromMore("Gids")
        host.until { "De Ochtendshow" in host.texts() }
        host.tap("De Ochtendshow")
        // the programme screen that the card opens names the programme's media id as its content
        host.until {
            govolte().any { it.startsWith("click ") } && piano().any { it.startsWith("click.action ") } &&
                posts().any { it.parameters("topspin")!!["content_context_id"] == "vpwon_202" }
        }

        // each event as "type page/chapter", a click with its label and second chapter
        val govolte = govolte()
        assertTrue(govolte.toString(), govolte.containsAll(listOf("contentView home/home", "contentView index/gids-gemist")))
        val govolteClick = govolte.single { it.startsWith("click ") }
        assertTrue(govolteClick, govolteClick.startsWith("click index/gids-gemist card de-ochtendshow-uitzending-"))
        val piano = piano()
        assertTrue(piano.toString(), piano.containsAll(listOf("page.display home/home", "page.display index/gids-gemist")))
        assertEquals(govolteClick.replace("click ", "click.action "), piano.single { it.startsWith("click.action ") })

        // Govolte's posts: the party in the query is the event's, one session, the tag library's user agent
        for (post in posts()) {
            assertEquals((post.body() as Map<*, *>)["party_id"], post.query()["p"])
            assertTrue(post.userAgent(), post.userAgent().endsWith("nl.telmelia.tag.sdk/2.0.4"))
        }
        assertEquals(1, posts().map { (it.body() as Map<*, *>)["session_id"] }.toSet().size)
    }

    private val collector get() = servers.servers.collector()

    private fun posts() = collector.events().filter { it.path() == "/mob-event" }

    private fun Collector.Event.parameters(name: String) = ((body() as Map<*, *>)["parameters"] as Map<*, *>)[name] as Map<*, *>?

    private fun govolte() = servers.servers.govolteEvents()

    private fun piano() = collector.events().filter { it.path() == "/event" }.flatMap { it.batch() }.map { event ->
        val data = event["data"] as Map<*, *>
        val click = data["click"]?.let { " $it ${data["click_chapter2"]}" }.orEmpty()
        "${event["name"]} ${data["page"]}/${data["page_chapter1"]}$click"
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
