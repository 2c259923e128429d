/*
 * Counts whole calendar days since the app's first install in the device's default time zone,
 * returning -1 if the lookup or calculation throws.
 */
package app.install

import android.content.Context
import timber.log.Timber
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object InstallAge {
    fun daysSinceInstall(context: Context): Long {
        return try {
            // Both times are cut to midnight first, so an install at 23:50 yesterday counts as 1
            // day at 00:10 today, and a same-day install gives 0.
            val now = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
            val installTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(
                    context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                ), ZoneId.systemDefault()
            ).truncatedTo(ChronoUnit.DAYS)
            ChronoUnit.DAYS.between(installTime, now)
        } catch (e: Exception) {
            Timber.e(e, "Error calculating installation days")
            -1L
        }
    }
}
