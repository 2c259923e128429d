package nl.obleria.npo

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.MainViewModel
import nl.obleria.npo.presentation.SplashActivity
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.home.HomeFragment
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest's application builds the one graph and injects itself from it; the launcher's
 * activity opens the main screen, which with its first screen gets its view models from that graph.
 * One test in this class: the tag library builds one NpoTag per process, and each test starts the
 * application anew.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class NpoApplicationTest {

    @Test
    fun theApplicationBuildsTheGraphAndItsScreensTakeTheirViewModelsFromIt() {
        val app = RuntimeEnvironment.getApplication() as NpoApplication
        assertNotNull(app.themeSetting)
        assertNotNull(app.npoTag)
        assertNotNull(app.getCurrentEnvironment)
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)

        val host = AppHost().start()
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), host.activities.map { it.get().javaClass })
        val main = host.top as MainActivity
        assertNotNull(ViewModelProvider(main)[MainViewModel::class.java])

        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        assertNotNull(ViewModelProvider(home)[EpisodeViewModel::class.java])
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
