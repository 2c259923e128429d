package nl.obleria.npo.presentation.browser

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link is opened in the app's browser only when it is a web address (BrowserAppTest opens one from home). */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aLinkThatIsNoWebAddressOpensNothing() {
        BrowserActivity.open(screen, "Mail", "mailto:studio@example.org")

        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
