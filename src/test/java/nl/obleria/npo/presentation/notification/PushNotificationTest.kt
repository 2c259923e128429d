/*
 * Delivers push data through AppHost.deliverPush and reads the notification's content
 * PendingIntent through Robolectric's shadow to check which extras its tap carries. It then opens
 * the notification and waits until the main activity's navigation reaches the podcast overview.
 */
package nl.obleria.npo.presentation.notification

import nl.obleria.npo.NpoApplication
import nl.obleria.npo.R
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class)
class PushNotificationTest {

    /** A push message becomes a notification; its tap opens the main activity with the message's link and identifier. */
    @Test
    fun pushBecomesANotificationWhoseTapCarriesItsExtras() {
        val host = AppHost().start()
        // The "other" key checks that only action_url and identifier are copied into the tap's
        // intent.
        val notification = host.deliverPush(mapOf("action_url" to "radio://app/podcasts", "identifier" to "new-episode", "other" to "x"))

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("radio://app/podcasts", tap.getStringExtra("action_url"))
        assertEquals("new-episode", tap.getStringExtra("identifier"))
        // getStringExtra returns null for an extra that is absent.
        assertEquals(null, tap.getStringExtra("other"))

        host.open(notification)
        // as? yields null while the top activity is not a MainActivity, so the wait keeps polling
        // instead of failing.
        host.until { (host.top as? MainActivity)?.navController?.currentDestination?.id == R.id.podcastOverviewFragment }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}
