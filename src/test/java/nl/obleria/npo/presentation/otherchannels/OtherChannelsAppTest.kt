package nl.obleria.npo.presentation.otherchannels

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/** More > Other channels: the other stations' logos; a tap opens a station's app where it is installed, else its store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w360dp-h3000dp", shadows = [OtherChannelsAppTest.InstalledPackages::class])
class OtherChannelsAppTest {

    @Test
    fun theListShowsTheOtherStationsAndATapOpensTheStationsAppOrItsStorePage() {
        val host = AppHost()
        // The city station's app is on the device, Radio 4's is not.
        val cityApp = ComponentName("nl.obleria.npo.funx", "nl.obleria.npo.funx.Start")
        shadowOf(host.app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = cityApp.packageName })
            addActivityIfNotPresent(cityApp)
            addIntentFilterForActivity(cityApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        host.start()
        host.openFromMore("Andere zenders")
        host.until { "Luister ook naar" in host.texts() }
        val list = host.view<RecyclerView>(R.id.list)
        host.until { list.childCount == 2 }

        // the stations other than the app's own, by their logos
        val logos = (0 until 2).map { (list.getChildAt(it).findViewById<ImageView>(R.id.image).drawable as BitmapDrawable?)?.bitmap }
        val expected = listOf(R.drawable.channel_logo_npo_radio_4, R.drawable.channel_logo_npo_funx)
            .map { (host.app.getDrawable(it) as BitmapDrawable).bitmap }
        assertTrue(logos.zip(expected).all { (shown, logo) -> shown != null && shown.sameAs(logo) })

        list.getChildAt(0).performClick()
        host.settle(500)
        val store = host.outside.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=nl.obleria.npo.radio4", store.dataString)

        list.getChildAt(1).performClick()
        host.settle(500)
        assertEquals(cityApp, host.outside.last().component)
    }

    /** The device's package manager, which knows no ids of a package that is not installed (Robolectric's gives any name some). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    class InstalledPackages : ShadowApplicationPackageManager() {
        @Implementation
        override fun getPackageGids(packageName: String): IntArray = IntArray(0).also { getPackageInfo(packageName, 0) }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
