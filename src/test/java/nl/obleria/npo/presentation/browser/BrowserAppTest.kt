package nl.obleria.npo.presentation.browser

import android.content.Intent
import android.webkit.WebView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ViewResIds

/**
 * Home's web banner opens its page in the app's own browser (the device has no custom-tabs browser).
 * The banner asks for the API's authorization header, which the shipped build (production) has
 * none of, so the page is asked for without one; "open in browser" hands it to the device's browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class BrowserAppTest {

    @Test
    fun aWebBannerOpensItsPageInTheAppsBrowser() {
        val host = AppHost().start()
        host.until { "Kaarten voor het zomerfestival" in host.texts() }
        host.tap("Kaarten voor het zomerfestival")
        host.until { host.top is BrowserActivity }

        val url = servers.servers.baseUrl() + "/web/zomerfestival"
        val page = shadowOf(host.top.findViewById<WebView>(R.id.webview))
        assertEquals(url, page.lastLoadedUrl)
        assertNull(page.lastAdditionalHttpHeaders?.get("Authorization"))

        shadowOf(host.top).clickMenuItem(ViewResIds.actionOpenInBrowser)
        host.settle(500)
        assertEquals(listOf(Intent.ACTION_VIEW, url), host.outside.last().let { listOf(it.action, it.dataString) })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
