/*
 * Builds the analytics configuration from a license key stored in the app's manifest metadata, and
 * fails player initialization when that key is absent.
 */
package nl.telmelia.player.library.analytics

import app.player.host.PlayerHost
import manifest.ManifestMetadata
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import com.bitmovin.analytics.api.AnalyticsConfig

internal class AnalyticsLicenseKeyLoader(
    private val context: PlayerHost,
) : () -> AnalyticsConfig {
    override fun invoke(): AnalyticsConfig {
        val metaData = ManifestMetadata.read(context.context)
        // A missing metadata entry yields null, which is reported as an initialization exception
        // rather than building a config without a key.
        val licenseKey = metaData.getString(BITMOVIN_ANALYTICS_LICENSE_KEY)
            ?: throw NPOPlayerException.PlayerInitializationException(
                "The \"$BITMOVIN_ANALYTICS_LICENSE_KEY\" wasn't added to the application metadata in the Manifest. It is compulsory. Check the implementation guide for details"
            )

        return AnalyticsConfig(licenseKey)
    }

    companion object {
        private const val BITMOVIN_ANALYTICS_LICENSE_KEY = "BITMOVIN_ANALYTICS_LICENSE_KEY"
    }
}
