/*
 * Two classes each start the whole app through AppHost against servers shared by that class. The
 * first waits until home shows two banners and the programme on air. It then taps the Top 40
 * banner and expects the single NavHostFragment's controller to reach chartFragment. The second
 * collects every RecyclerView in home's view, navigates away the same way, and expects each list
 * to have lost its adapter once home's view is gone.
 */
package nl.obleria.npo.presentation.home

import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class HomeScreenTest {
    /** The shipped flavour's home: the channel's event banners and what is on air, then a banner's tap. */
    @Test
    fun homeShowsItsSectionsFromTheServerAndATapOpensADetail() {
        val host = AppHost().start()
        host.until { host.texts().containsAll(listOf("Stem op jouw Top 40", "Kaarten voor het zomerfestival", "De Ochtendshow")) }

        host.tap("Stem op jouw Top 40")
        // Exactly one NavHostFragment must sit in the activity's fragment manager, or single()
        // fails.
        val nav = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        host.until { nav.currentDestination?.id == R.id.chartFragment }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Home's lists when a tap leaves home on the back stack. (One app is started a process, so each case has a class of its own.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h1600dp")
class HomeListsAppTest {
    @Test
    fun leavingHomeDetachesEveryListFromItsAdapter() {
        val host = AppHost().start()
        host.until { "Stem op jouw Top 40" in host.texts() }
        val navHost = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The lists are captured while home's view still exists, so they can be checked after it
        // is destroyed.
        val lists = home.requireView().allViews.filterIsInstance<RecyclerView>().toList()

        host.tap("Stem op jouw Top 40")
        // Waits for both the destination change and home.view being null, which holds only after
        // home's view is destroyed.
        host.until { navHost.navController.currentDestination?.id == R.id.chartFragment && home.view == null }

        // Lists still holding an adapter are reported by their resource entry names, so a failure
        // names each such list.
        assertEquals(emptyList<String>(), lists.filter { it.adapter != null }.map { host.app.resources.getResourceEntryName(it.id) })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
