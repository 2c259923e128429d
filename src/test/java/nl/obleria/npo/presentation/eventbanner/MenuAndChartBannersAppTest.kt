package nl.obleria.npo.presentation.eventbanner

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More menu's event banner heads its list and, being the chart's, opens the chart, which the chart's banner names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class MenuAndChartBannersAppTest {

    @Test
    fun theMenusBannerOpensTheChartThatTheChartsBannerNames() {
        val host = AppHost().start()
        host.tap("Meer")
        host.until { host.texts().containsAll(listOf("Stem op jouw Top 40", "Nieuws")) }
        assertEquals("Stem op jouw Top 40", host.texts().first { it == "Stem op jouw Top 40" || it == "Nieuws" })

        host.tap("Stem op jouw Top 40")
        val nav = (host.top as MainActivity).navController
        host.until { nav.currentDestination?.id == R.id.chartFragment }
        // the chart's rows (a tip over the chart is the top window)
        host.until { host.top.findViewById<View>(R.id.chartList)?.allViews.orEmpty().any { (it as? TextView)?.text == "De lange weg" } }
        assertEquals("Stem op jouw Top 40", host.view<View>(R.id.includedToolbar).findViewById<TextView>(R.id.textView).text.toString())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
