/*
 * Starts the app through AppHost on a 360×1600dp screen, opens News from the More menu and waits
 * for two article titles. It then taps one and checks that navigation reaches the article
 * destination, whose WebView loads the article's web address under the servers' base URL.
 */
package nl.obleria.npo.presentation.newsarticle.overview

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class NewsScreenTest {
    /** The news list from the More menu shows the channel's articles; a tap opens the article's page. */
    @Test
    fun theNewsListOpensAnArticle() {
        val host = AppHost().start()
        host.openFromMore("Nieuws")
        host.until { host.texts().containsAll(listOf("Top 40 van deze week bekend", "Festivalzomer: dit zijn de namen")) }

        host.tap("Top 40 van deze week bekend")
        // single fails unless the top activity holds exactly one NavHostFragment, whose controller
        // gives the current destination.
        val nav = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        host.until { nav.currentDestination?.id == R.id.newsArticleFragment }
        val page = shadowOf(host.top.findViewById<WebView>(R.id.webview))
        // The shadow's lastLoadedUrl stays null until the page calls loadUrl, hence the wait.
        host.until { page.lastLoadedUrl != null }
        // Building the expected address from the servers' base URL keeps the check independent of
        // the port.
        assertEquals(servers.servers.baseUrl() + "/web/nieuws/top-40-deze-week", page.lastLoadedUrl)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
