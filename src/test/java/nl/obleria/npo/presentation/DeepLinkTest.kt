package nl.obleria.npo.presentation

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class DeepLinkTest {

    /** Each kind of link that a push carries to the launcher opens its screen in the main activity. */
    @Test
    fun eachDeepLinkOpensItsScreen() {
        // A single host is reused for every link, so each launch starts from the screen the
        // previous link left open.
        val host = AppHost().start()
        // Overviews use the plain paths, while detail screens add a slug after a singular path
        // segment.
        val links = listOf(
            "radio://app/news" to R.id.newsArticleOverviewFragment,
            "radio://app/news/top-40-deze-week" to R.id.newsArticleFragment,
            "radio://app/podcasts" to R.id.podcastOverviewFragment,
            "radio://app/podcast/achter-de-hit" to R.id.podcastDetailFragment,
            "radio://app/programme" to R.id.programsOverviewFragment,
            "radio://app/program/de-ochtendshow" to R.id.programDetailFragment,
            "radio://app/messenger" to R.id.messengerFragment,
        )
        for ((link, screen) in links) {
            // Each launch carries the link in the action_url extra and an identifier, as a push
            // does.
            host.launch(host.launcher().putExtra("action_url", link).putExtra("identifier", "test"))
            // Waits until the top activity is a MainActivity whose current destination is the
            // expected screen; while the top is some other activity, the safe cast yields null and
            // the wait goes on.
            host.until { (host.top as? MainActivity)?.navController?.currentDestination?.id == screen }
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
