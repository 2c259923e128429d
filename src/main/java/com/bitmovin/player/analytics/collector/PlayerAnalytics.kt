/*
 * Gives a Player read-only access to its analytics through the plugin registered on the player's
 * extension point.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.core.internal.getExtensionPoint

/**
 * Null when no PlayerAnalyticsPlugin is registered on the player.
 */
val Player.analyticsApi: AnalyticsApi?
    get() = this.playerAnalyticsPlugin?.analyticsApi

internal val Player.playerAnalyticsPlugin: PlayerAnalyticsPlugin?
    get() = getExtensionPoint().getPlugin(PlayerAnalyticsPlugin::class)
