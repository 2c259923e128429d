package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.getExtensionPoint
import q6.e_2

/**
 * Never null, because the lookup attaches an empty-metadata plugin when the source has none.
 */
fun Source.getSourceAnalyticsApi(): SourceAnalyticsApi {
    return this.getSourceAnalyticsPlugin().sourceAnalyticsApi
}

// Attaches a plugin with empty metadata when the source does not have one yet.
internal fun Source.getSourceAnalyticsPlugin(): SourceAnalyticsPlugin {
    return getExtensionPoint().getPlugin(SourceAnalyticsPlugin::class)
        ?: attachSourcePlugin(e_2())
}
