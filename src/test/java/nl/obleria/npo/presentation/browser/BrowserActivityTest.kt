package nl.obleria.npo.presentation.browser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** With no custom-tabs browser installed, a web page opens in the app's own browser with its title. */
    @Test
    fun aWebPageOpensInTheInAppBrowser() {
        BrowserActivity.open(screen, "Privacy", "https://example.org/privacy")

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertEquals("https://example.org/privacy", started.getStringExtra("EXTRA_URL"))
        assertEquals("Privacy", started.getStringExtra("EXTRA_TITLE"))
    }

    @Test
    fun aLinkThatIsNoWebAddressOpensNothing() {
        BrowserActivity.open(screen, "Mail", "mailto:studio@example.org")

        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
