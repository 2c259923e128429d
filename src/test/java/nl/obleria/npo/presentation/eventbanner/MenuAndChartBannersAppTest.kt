/*
 * Three app tests over the chart that is opened from the More menu's event banner. The first
 * checks that the banner comes before the "Nieuws" entry and that the chart's toolbar repeats the
 * banner's text. openChart holds the shared path: it starts the app, taps through, waits for the
 * chart's rows and returns the ChartFragment. The other two tests look up ChartViewModel on that
 * fragment and check the position button's description, and that searching adds no observers to
 * the loading state.
 */
package nl.obleria.npo.presentation.eventbanner

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.arch.core.internal.SafeIterableMap
import androidx.core.view.allViews
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.chart.ChartFragment
import nl.obleria.npo.presentation.chart.ChartViewModel
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The More menu's event banner heads its list and, being the chart's, opens the chart, which the chart's banner names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class MenuAndChartBannersAppTest {

    @Test
    fun theMenusBannerOpensTheChartThatTheChartsBannerNames() {
        val host = AppHost().start()
        host.tap("Meer")
        host.until { host.texts().containsAll(listOf("Stem op jouw Top 40", "Nieuws")) }
        // Of the two texts, whichever comes first in texts() must be the banner, which places it
        // ahead of "Nieuws".
        assertEquals("Stem op jouw Top 40", host.texts().first { it == "Stem op jouw Top 40" || it == "Nieuws" })

        host.tap("Stem op jouw Top 40")
        val nav = (host.top as MainActivity).navController
        // Waits for the navigation to reach the chart destination before looking for its rows.
        host.until { nav.currentDestination?.id == R.id.chartFragment }
        // the chart's rows (a tip over the chart is the top window)
        host.until { host.top.findViewById<View>(R.id.chartList)?.allViews.orEmpty().any { (it as? TextView)?.text == "De lange weg" } }
        // The toolbar title is the same text the banner showed.
        assertEquals("Stem op jouw Top 40", host.view<View>(R.id.includedToolbar).findViewById<TextView>(R.id.textView).text.toString())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** The chart, opened from the More menu's banner, once its rows show. (One app is started a process, so each case has a class of its own.) */
private fun AppHost.openChart(): ChartFragment {
    start()
    tap("Meer")
    until { "Stem op jouw Top 40" in texts() }
    tap("Stem op jouw Top 40")
    until { top.findViewById<View>(R.id.chartList)?.allViews.orEmpty().any { (it as? TextView)?.text == "De lange weg" } }
    // The nav host's primary navigation fragment is the current destination; the cast fails if
    // anything other than the chart is showing.
    return (top as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment as ChartFragment
}

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class ChartPositionButtonAppTest {
    @Test
    fun thePositionButtonIsDescribedByTheFirstPagesTitle() {
        val host = AppHost()
        // ViewModelProvider on the fragment looks up the ChartViewModel in that fragment's store.
        val chart = ViewModelProvider(host.openChart())[ChartViewModel::class.java]
        // The description is read only once the pages have loaded.
        host.until { chart.pagesLiveData.value.orEmpty().isNotEmpty() }

        assertEquals("Positie 1-200", host.top.findViewById<View>(R.id.positionButton).contentDescription.toString())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class ChartSearchAppTest {
    @Test
    fun searchingTheChartAddsNoObserversToItsLoadingState() {
        val host = AppHost()
        val chart = ViewModelProvider(host.openChart())[ChartViewModel::class.java]
        // Reads LiveData's private mObservers map by reflection; its size is the number of
        // observers registered at that moment.
        fun observers(data: LiveData<*>) =
            (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(data) as SafeIterableMap<*, *>).size()
        val before = observers(chart.loadingStateLiveData)

        host.view<TextView>(R.id.chartItemSearchText).requestFocus()
        host.type("Zomernacht")
        // Moves the main looper 600 ms ahead so the search runs after its typing pause; only tr-2
        // should match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the search waits for a typing pause
        host.until { chart.chartItemsWithHeaders.value.orEmpty().filterIsInstance<ChartItem>().map { it.trackId } == listOf("tr-2") }
        // Gives any late observer registration time to happen before the count is taken again.
        host.settle(1000)

        // An unchanged count means the search did not register further observers on the loading
        // state.
        assertEquals(before, observers(chart.loadingStateLiveData))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
