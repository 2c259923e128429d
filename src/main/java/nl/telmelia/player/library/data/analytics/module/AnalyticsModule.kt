/*
 * Holds one process-wide NpoTag analytics instance and exposes it through npoTag. The instance is
 * either built from an AnalyticsConfiguration or handed in directly. Whichever initializeDI
 * overload runs first sets it, and any call made after it is set leaves it unchanged. Reading
 * npoTag before any initializeDI call throws, because the lateinit field is still unset.
 */
package nl.telmelia.player.library.data.analytics.module

import android.content.Context
import environment.Environment
import nl.telmelia.player.library.domain.analytics.model.AnalyticsConfiguration
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.atinternet.ATInternetPlugin
import nl.telmelia.tag.sdk.govolteplugin.GovoltePlugin

object AnalyticsModule {

    /**
     * Volatile so that an instance written by one thread is visible to threads that later read
     * npoTag.
     */
    @Volatile
    private lateinit var npoTagInternal: NpoTag

    val npoTag: NpoTag
        get() = npoTagInternal

    /**
     * Use to initialize the Analytics module
     */
    fun initializeDI(analyticsConfiguration: AnalyticsConfiguration, context: Context) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(this) {
                npoTagInternal = setupNPOTag(analyticsConfiguration, context)
            }
        }
    }

    /**
     * Use to initialize the Analytics module
     */
    fun initializeDI(npoTag: NpoTag) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(this) {
                npoTagInternal = npoTag
            }
        }
    }

    private fun setupNPOTag(
        analyticsConfiguration: AnalyticsConfiguration,
        context: Context
    ): NpoTag {
        // Sets the brand, the platform and the environment, which is mapped through
        // Environment.map, along with the debug flag. Every PluginContext gets a Govolte plugin
        // that sends to the fixed collector address, plus an AT Internet plugin.
        return NpoTag.builder()
            .withContext(context)
            .withBrand(analyticsConfiguration.brand, analyticsConfiguration.brandId)
            .withPlatform(
                analyticsConfiguration.platform.toString(),
                analyticsConfiguration.platformVersion
            )
            .withPluginsFactory { pluginContext: PluginContext ->
                setOf<TagPlugin>(
                    GovoltePlugin(pluginContext, "https://collector.example/"),
                    ATInternetPlugin(pluginContext)
                )
            }
            .withEnvironment(Environment.map(analyticsConfiguration.environment))
            .withDebug(analyticsConfiguration.withDebug)
            .build()
    }
}
