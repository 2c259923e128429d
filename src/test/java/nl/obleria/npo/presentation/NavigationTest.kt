package nl.obleria.npo.presentation

import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.podcast.PodcastDetailFragmentArgs
import nl.obleria.npo.R
import nl.obleria.npo.domain.model.Podcast
import nl.obleria.npo.presentation.home.HomeFragmentDirections
import nl.obleria.npo.presentation.more.MoreFragmentDirections
import nl.obleria.npo.presentation.podcast.overview.PodcastOverviewFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The navigation graph that MainActivity inflates, driven by the screens' Directions: each action leads
 * to its destination from where the screen is, and the destination reads its arguments back.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /** Stands in for the fragment and dialog navigators: records the destination, creates no fragment. */
    private class RecordingNavigator(private val kind: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(kind)
    }

    private val nav = NavHostController(RuntimeEnvironment.getApplication())

    @Before
    fun startAtHome() {
        nav.navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
        nav.navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
        nav.graph = nav.navInflater.inflate(R.navigation.nav_graph)
        assertEquals(R.id.home, nav.currentDestination?.id)
    }

    private fun go(directions: NavDirections, expected: Int) {
        nav.navigate(directions)
        assertEquals(nav.context.resources.getResourceEntryName(expected), nav.currentDestination?.let {
            nav.context.resources.getResourceEntryName(it.id)
        })
    }

    @Test
    fun homeAndMoreActionsOpenTheirScreens() {
        go(HomeFragmentDirections.actionHomeToLive(), R.id.liveFragment)
        nav.popBackStack()
        go(HomeFragmentDirections.actionHomeToConcerts(), R.id.concertsFragment)
        nav.navigate(R.id.moreFragment)
        go(MoreFragmentDirections.actionToSettings(), R.id.settingOverviewFragment)
        nav.popBackStack()
        go(MoreFragmentDirections.actionToFavorites(), R.id.favoriteListFragment)
        go(NavGraphDirections.messengerAction(), R.id.messengerFragment)
    }

    @Test
    fun aDetailScreenReadsTheArgumentsItsActionPuts() {
        val podcast = Podcast(id = "p1", name = "Een podcast")
        go(NavGraphDirections.podcastAction(), R.id.podcastOverviewFragment)
        go(PodcastOverviewFragmentDirections.toPodcast(podcast, null), R.id.podcastDetailFragment)

        val args = PodcastDetailFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(podcast, args.podcast)
        assertEquals(null, args.id)
    }
}
