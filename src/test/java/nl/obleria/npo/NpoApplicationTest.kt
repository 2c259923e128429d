package nl.obleria.npo

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.MainViewModel
import nl.obleria.npo.presentation.SplashActivity
import nl.obleria.npo.presentation.episode.EpisodeViewModel
import nl.obleria.npo.presentation.home.HomeFragment
import nl.obleria.npo.presentation.player.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.servers.StandInServers

/**
 * The manifest's application builds the one graph and injects itself from it; the launcher's
 * activity and the screen it opens get their view models from that graph. One test in this class:
 * the tag library builds one NpoTag per process, and each test starts the application anew.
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

        // The manifest's content providers (Firebase's among them), which Robolectric leaves out.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
        // The main screen binds the playback service; the host answers with the binder of a service
        // that is not created (its player library refuses to start without the analytics licence key).
        val playerService = Robolectric.buildService(PlayerService::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), playerService.PlayerBinder())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ViewModelProvider(main)[MainViewModel::class.java])

        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        assertNotNull(ViewModelProvider(home)[EpisodeViewModel::class.java])
    }

    companion object {
        // The app's servers are the stand-ins, named before the application is made.
        private lateinit var servers: StandInServers

        @BeforeClass @JvmStatic
        fun useStandInServers() {
            servers = StandInServers.start(0)
            System.setProperty("local.server", servers.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopStandInServers() = servers.close()
    }
}
