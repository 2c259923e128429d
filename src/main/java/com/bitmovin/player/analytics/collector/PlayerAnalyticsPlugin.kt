/*
 * Ties a player's lifecycle to one analytics collector. Sources added to the player receive the
 * collector and lose it when removed. Activity changes and playlist transitions rebind or detach
 * the player, depending on the current source. Destroy unbinds the player.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.plugin.Plugin

internal class PlayerAnalyticsPlugin(
    private val player: Player,
    private val analyticsCollector: AnalyticsCollector
) : Plugin {

    val analyticsApi: AnalyticsApi
        get() = analyticsCollector

    init {
        // Bound at construction, so the collector has the player before any of the events below
        // fire.
        analyticsCollector.setPlayer(player)

        player.on(PlayerEvent.SourceAdded::class) { (source) ->
            val analyticsPlugin = source.getSourceAnalyticsPlugin()
            // Creates the source's plugin if it is missing. The plugin's setter then pushes that
            // source's metadata to the collector.
            analyticsPlugin.analyticsCollector = this.analyticsCollector
        }
        player.on(PlayerEvent.SourceRemoved::class) { (source) ->
            val analyticsPlugin = source.getSourceAnalyticsPlugin()
            // After removal, custom data changes on that source stay on its plugin only.
            analyticsPlugin.analyticsCollector = null
        }
        player.on(PlayerEvent.Active::class) {
            this.updateCollector()
        }
        player.on(PlayerEvent.PlaylistTransition::class) {
            this.updateCollector()
        }
        player.on(PlayerEvent.Inactive::class) {
            this.updateCollector()
        }
        player.on(PlayerEvent.Destroy::class) {
            analyticsCollector.setPlayer(null)
        }
    }

    private fun updateCollector() {
        // The player is detached from the collector while the current source has no analytics API.
        val currentSource = player.source
        // For example, with no source loaded the player stays bound, and with a source for which
        // from returns null it is detached.
        val playerInstance = if (currentSource == null || SourceAnalyticsApi.from(currentSource) != null) {
            player
        } else {
            null
        }
        analyticsCollector.setPlayer(playerInstance)
    }
}
