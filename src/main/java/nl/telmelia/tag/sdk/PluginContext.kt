/*
 * Data holder grouping the Android context, brand id, logger and time provider.
 */
package nl.telmelia.tag.sdk

import android.content.Context
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

data class PluginContext(
    val androidContext: Context,
    val brandId: Int,
    val logger: Logger,
    val timeProvider: TimeProvider
)
