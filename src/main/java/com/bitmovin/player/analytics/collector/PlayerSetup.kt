/*
 * Builds a player or a source and registers the analytics plugins on their extension points.
 * createPlayer wires a fresh collector into a new player. createSource attaches metadata to a new
 * source, and that source's plugin receives the collector once the source is added to such a
 * player.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.internal.getExtensionPoint
import q6.b_2
import q6.d_2
import q6.e_2

internal fun createPlayer(
    context: Context,
    playerConfig: PlayerConfig,
    analyticsConfig: b_2,
    defaultMetadata: d_2
): Player {
    val player = Player.create(context, playerConfig)
    // Attached right after creation, so the plugin's listeners exist before any source is added.
    player.attachPlayerPlugin(
        analyticsCollector = create(
            context = context,
            config = analyticsConfig,
            defaultMetadata = defaultMetadata
        )
    )
    return player
}

internal fun createSource(
    sourceConfig: SourceConfig,
    sourceMetadata: e_2,
): Source {
    val source = Source.create(sourceConfig)
    source.attachSourcePlugin(sourceMetadata)
    return source
}

internal fun Player.attachPlayerPlugin(analyticsCollector: AnalyticsCollector): PlayerAnalyticsPlugin {
    val plugin = PlayerAnalyticsPlugin(this, analyticsCollector)
    this.getExtensionPoint().addPlugin(plugin)
    return plugin
}

internal fun Source.attachSourcePlugin(sourceMetadata: e_2): SourceAnalyticsPlugin {
    // The source's own emitter lets the plugin listen for Load and emit warnings on this source.
    val plugin = SourceAnalyticsPlugin(this, sourceMetadata, this.getExtensionPoint().eventEmitter)
    this.getExtensionPoint().addPlugin(plugin)
    return plugin
}
