package app.player.host

import android.content.Context
import nl.telmelia.player.library.analytics.AnalyticsLicenseKeyLoader

class PlayerHost(
    applicationContext: Context,
) {

    val context = applicationContext

    /**
     * The analytics config is read on the first getPlayer() call, not at construction.
     */
    private val playerLazy = lazy { AnalyticsLicenseKeyLoader(this).invoke() }
    private val analyticsConfig by playerLazy

    fun getPlayer() = analyticsConfig
}
