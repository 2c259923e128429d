/*
 * Holds three whole-app tests on NpoApplication. Each one starts the app through AppHost against
 * servers that a class rule keeps up for the whole class, then runs the app until a condition
 * holds. The first waits for the launcher to reach the home tab with text from the server. The
 * second counts bound service connections before and after the main screen is destroyed. The third
 * switches the network off and on twice and compares the current channel flow's subscriber count
 * with its count after start.
 */
package nl.obleria.npo

import android.app.Application
import android.net.ConnectivityManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.MutableStateFlow
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.player.licencePlaybackForThisTest
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class AppStartTest {

    /** The application builds its graph; the launcher passes the splash and opens the home tab with the server's content. */
    @Test
    fun launcherOpensTheHomeTabWithContentFromTheServer() {
        // start launches the application and its launcher activity; npoTag being set shows that
        // application startup built its graph.
        val host = AppHost().start()
        assertNotNull((host.app as NpoApplication).npoTag)

        // The splash comes first, so the host runs until MainActivity is on top and the server's
        // banner title is among the visible texts.
        host.until { host.top is MainActivity && "Stem op jouw Top 40" in host.texts() }
        val main = host.top as MainActivity
        // Both the navigation controller's destination and the bottom bar's selected item must be
        // the home tab.
        assertEquals(R.id.home, main.navController.currentDestination?.id)
        assertEquals(R.id.home, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** The main screen's binding to the playback service, made when it resumes, goes when it closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class MainScreenServiceBindingAppTest {
    @Test
    fun theMainScreensBindingToThePlaybackServiceIsReleasedWhenItCloses() {
        // This is called before AppHost starts the application.
        licencePlaybackForThisTest()
        val host = AppHost().start()
        host.until { host.top is MainActivity }
        // Counts the connections that Robolectric's shadow application records as bound and not
        // yet unbound.
        fun bound() = shadowOf(host.app as Application).boundServiceConnections.size
        // The count is taken once MainActivity is up, so it includes the main screen's own
        // binding.
        val open = bound()

        // The last started activity is taken through pause, stop and destroy; its closing must
        // unbind exactly one connection.
        host.activities.last().pause().stop().destroy()

        assertEquals(open - 1, bound())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

/** Each time the network comes back, the main screen follows the current channel's now playing once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class NetworkBackNowPlayingAppTest {
    @Test
    fun theNetworkComingBackAgainKeepsOneNowPlayingCollector() {
        val host = AppHost().start()
        host.until { host.top is MainActivity }
        // The cast gives access to subscriptionCount, and it throws ClassCastException if the
        // channel flow is not a MutableStateFlow.
        val channel = (host.top as MainActivity).mainViewModel.getObservableCurrentChannel() as MutableStateFlow<*>
        // The baseline is the number of collectors once the main screen has started.
        val collectors = channel.subscriptionCount.value
        val manager = host.app.getSystemService(ConnectivityManager::class.java)
        // This relies on Robolectric reporting an active network; the same network object is then
        // lost and regained.
        val network = manager.activeNetwork!!

        // Two rounds: a new collector on each return without the old one cancelled would leave the
        // count at baseline plus 2.
        repeat(2) {
            shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
            // settle(500) gives the work started by each callback time to run before the next
            // network event.
            host.settle(500)
            shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
            host.settle(500)
        }

        assertEquals(collectors, channel.subscriptionCount.value)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
