/*
 * Configures the tracking SDK with the app's brand, a fixed platform label and two plugins, then
 * builds the NpoTag instance.
 */
package app.di

import android.content.Context
import app.resources.StringIds
import nl.telmelia.tag.sdk.NpoTag
import nl.telmelia.tag.sdk.PluginContext
import nl.telmelia.tag.sdk.TagPlugin
import nl.telmelia.tag.sdk.atinternet.ATInternetPlugin
import nl.telmelia.tag.sdk.govolteplugin.GovoltePlugin

class NpoTagModule {

    /**
     * A fresh plugin set is built each time the SDK invokes the factory.
     */
    private fun createPlugins(pluginContext: PluginContext): Set<TagPlugin> {
        return setOf(
            GovoltePlugin(pluginContext, "https://tracking.example/"),
            ATInternetPlugin(pluginContext)
        )
    }

    fun createNpoTag(context: Context): NpoTag {
        // brandId must be a numeric string, since toInt throws NumberFormatException otherwise.
        val brandId = context.getString(StringIds.brandId)
        val brandName = context.getString(StringIds.brandName)
        return NpoTag.builder()
            .withContext(context)
            .withBrand(brandName, brandId.toInt())
            .withPlatform("app", "60000200")
            .withPluginsFactory { pluginContext: PluginContext? ->
                createPlugins(
                    pluginContext!!
                )
            }.withDebug(false).build()
    }
}
