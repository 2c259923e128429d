package nl.obleria.npo.presentation.inappreview

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.format.DateFormats
import java.time.ZonedDateTime
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.obleria.npo.NpoApplication
import nl.obleria.npo.domain.model.InAppReviewRequest
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PreferenceKeys

/**
 * The in-app review sheet from the program's start: home asks when the review that an earlier start
 * scheduled is due. A happy listener is led to Play's review (the store that the host hands in), which
 * runs once the sheet is gone, and is marked as positive, so never asked again; an unhappy one is
 * offered the feedback form in the in-app browser, with the app's details filled in. (One app is
 * started a process, so each answer has a class of its own.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NpoApplication::class, qualifiers = "w411dp-h891dp")
abstract class ReviewDue {
    protected val host = AppHost()

    /** What an earlier start left in the app's preferences: the review it scheduled, due since yesterday. */
    @Before
    fun reviewDue() {
        val request = InAppReviewRequest(ZonedDateTime.now(DateFormats.zone).minusDays(1).format(DateFormats.isoDateTimeFormatter))
        runBlocking { preferences().edit { it[PreferenceKeys.inAppReviewRequest] = Json.encodeToString(request) } }
    }

    /** The app's own preferences store, from its graph. */
    @Suppress("UNCHECKED_CAST")
    protected fun preferences(): DataStore<Preferences> {
        val graph = (host.app as NpoApplication).generatedComponent()
        return (graph.javaClass.getDeclaredField("dataStore").apply { isAccessible = true }.get(graph) as Provider<DataStore<Preferences>>).get()
    }

    /** Starts the app, whose home asks what the listener thinks of it. */
    protected fun askedForReview(): MainActivity {
        host.start()
        val main = host.top as MainActivity
        host.until { main.reviewSheet()?.view?.isShown == true }
        assertTrue(sheetTexts(main).containsAll(listOf("Wat vind je van de app van Radio 2?", "Ja, leuk!", "Niet echt")))
        return main
    }

    /** The review sheet, which home shows as its child. */
    protected fun MainActivity.reviewSheet() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager
        ?.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<InAppReviewBottomSheet>()?.firstOrNull()

    protected fun sheetTexts(main: MainActivity) = host.texts(main.reviewSheet()!!.requireView())

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = AppHost.Servers()
    }
}

class InAppReviewAppTest : ReviewDue() {
    @Test
    fun aHappyListenerIsLedToTheReview() {
        val main = askedForReview()
        host.tap("Ja, leuk!")
        host.until { "Beoordelen" in sheetTexts(main) }
        host.tap("Beoordelen")
        host.settle(1000)

        assertEquals(null, main.reviewSheet())
        assertTrue(Json.decodeFromString<InAppReviewRequest>(runBlocking { preferences().data.first()[PreferenceKeys.inAppReviewRequest]!! }).isPositive)
    }
}

class InAppReviewFeedbackAppTest : ReviewDue() {
    @Test
    fun anUnhappyListenerIsOfferedTheFeedbackForm() {
        val main = askedForReview()
        host.tap("Niet echt")
        host.until { "Vertel Radio 2 wat je ervan vindt" in sheetTexts(main) }
        host.tap("Delen")
        host.until { host.top is BrowserActivity }

        val link = host.top.intent.getStringExtra("EXTRA_URL")!!
        assertTrue(link, link.startsWith("https://") && "channel=npo-radio-2" in link)
        assertFalse(link, "{{" in link)
    }
}
