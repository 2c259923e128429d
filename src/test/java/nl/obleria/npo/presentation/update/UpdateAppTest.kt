package nl.obleria.npo.presentation.update

import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import nl.obleria.npo.start.PlayStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-app update from the program's start, with the Play Store's update manager that the host
 * hands in: an update the store offers shows in the More menu, whose row starts Play's flexible flow
 * through the update view model; the download runs while the app does, and the snackbar of the
 * downloaded update installs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
class UpdateAppTest {
    private val host = AppHost()

    @Test
    fun anOfferedUpdateDownloadsWhileTheAppRunsAndInstallsFromTheSnackbar() {
        val store = PlayStore.updates()
        store.setUpdateAvailable(2)
        host.start()

        host.tap("Meer")
        // the update row is the menu's last: scrolled to
        host.until { (host.find<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) > 0 }
        val menu = host.view<RecyclerView>(R.id.list)
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        host.until { "Er is een nieuwe versie beschikbaar" in host.texts() }
        host.tap("Er is een nieuwe versie beschikbaar")
        // the flexible flow: Play asks first and downloads while the app runs (an immediate one takes the screen)
        host.until { store.isConfirmationDialogVisible }
        assertFalse(store.isImmediateFlowVisible)

        store.userAcceptsUpdate()
        store.downloadStarts()
        host.until { "De nieuwe versie wordt gedownload" in host.texts() }
        store.downloadCompletes()
        // the downloaded update is told as downloaded, not as failed
        host.until { "Gedownload" in host.texts() && "Opnieuw" in host.texts() }
        assertFalse("Bijwerken is mislukt" in host.texts())
        host.tap("Opnieuw")
        assertTrue(store.isInstallSplashScreenVisible)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
