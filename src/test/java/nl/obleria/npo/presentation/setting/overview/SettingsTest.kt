package nl.obleria.npo.presentation.setting.overview

import androidx.appcompat.widget.SwitchCompat
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp")
class SettingsTest {

    /** A switch flipped on the settings screen is stored, and the screen shows it again when opened anew. */
    @Test
    fun aChangedSettingIsStoredAndReadBack() {
        val host = AppHost().start()
        host.tap("Meer")
        host.until { "Instellingen" in host.texts() }
        host.tap("Instellingen")
        host.until { "Downloaden via mobiele data" in host.texts() }
        fun cellular() = host.top.findViewById<SwitchCompat>(R.id.newEpisodesOnCellularSettings)
        assertFalse(cellular().isChecked)

        host.tap("Downloaden via mobiele data")
        (host.top as MainActivity).onBackPressedDispatcher.onBackPressed()
        host.until { (host.top as MainActivity).navController.currentDestination?.id == R.id.moreFragment && "Instellingen" in host.texts() }
        host.tap("Instellingen")
        host.until { cellular()?.isChecked == true }
        assertTrue(cellular().isChecked)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
