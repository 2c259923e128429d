/*
 * Always returns a new DefaultAnalyticsCollector built from the given context, config and default
 * metadata.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import q6.b_2
import q6.d_2

internal fun create(context: Context, config: b_2, defaultMetadata: d_2): AnalyticsCollector {
    return DefaultAnalyticsCollector(context, config, defaultMetadata)
}
