package app.extensions

import app.format.DateFormats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ZonedDateTimeKtTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun relativeDaysComeFromTheAppsStrings() {
        // Taking now in DateFormats.zone keeps the expected day from shifting when the test
        // machine runs in another zone.
        val now = ZonedDateTime.now(DateFormats.zone)
        assertEquals("Vandaag", now.formatRelativeDate(context, DateFormats.compactDateFormatter))
        assertEquals("Morgen", now.plusDays(1).formatRelativeDate(context, DateFormats.compactDateFormatter))
        assertEquals("Gisteren", now.minusDays(1).formatRelativeDate(context, DateFormats.compactDateFormatter))
    }

    @Test
    fun otherDaysAreCapitalisedAndLoseATrailingPeriod() {
        val date = ZonedDateTime.of(2024, 3, 4, 12, 0, 0, 0, DateFormats.zone)
        // 4 March 2024 is a Monday, so the result is the compact date text with its first letter
        // made upper case and its final period removed.
        assertEquals("Ma 4 mrt", date.formatRelativeDate(context, DateFormats.compactDateFormatter))
    }
}
