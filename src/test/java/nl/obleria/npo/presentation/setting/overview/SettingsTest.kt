/*
 * Starts the app and opens settings from the More menu. It changes dark mode on that option's
 * page, goes back with the back dispatcher, and waits until the navigation controller is on the
 * settings overview and the theme value shows the new option.
 */
package nl.obleria.npo.presentation.setting.overview

import android.widget.TextView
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

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class SettingsTest {

    /** An option chosen on a setting's page is stored, and the overview shows it when the user comes back. */
    @Test
    fun aChangedSettingIsStoredAndReadBack() {
        val host = AppHost().start()
        host.openFromMore("Instellingen")
        host.until { "Donkere modus" in host.texts() }
        // Looks the view up again on each call in the current top activity; gives null while that
        // view is absent.
        fun themeValue() = host.top.findViewById<TextView>(R.id.themeValue)?.text?.toString()
        assertEquals("Automatisch", themeValue())

        host.tap("Donkere modus")
        host.until { "Uit" in host.texts() }
        host.tap("Uit")
        (host.top as MainActivity).onBackPressedDispatcher.onBackPressed()
        // Both conditions are needed: the destination can already match before the overview shows
        // the stored option.
        host.until { (host.top as MainActivity).navController.currentDestination?.id == R.id.settingOverviewFragment && themeValue() == "Uit" }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
