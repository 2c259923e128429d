package nl.obleria.npo.presentation.podcast.overview

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.start.AppHost
import nl.obleria.npo.start.govolteEvents
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The podcasts overview from a deep link: the channel's podcasts, narrowed by the category filter sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1400dp")
class PodcastOverviewScreenTest {

    @Test
    fun podcastsOpenFromDeepLinkAndFilterByCategory() {
        val host = AppHost().start(AppHost().launcher().putExtra("action_url", "https://www.example/podcasts"))
        host.until { "Achter de hit" in host.texts() && "Lachen op maandag" in host.texts() }

        host.tap("Alles")
        host.until { "Humor" in host.texts() }
        host.tap("Humor")

        host.until { "Lachen op maandag" in host.texts() && "Achter de hit" !in host.texts() }
        // the tapped category reaches the collector as the overview's filter
        assertEquals(listOf("click index/podcasts humor filteren"), host.govolteEvents(servers.servers, "click index/podcasts "))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
