// Stand-in for the player vendor's analytics entry points (not served by any registry): a player
// and a source that carry analytics settings. The stand-in reports to no analytics service.
package com.bitmovin.player.api.analytics

import android.content.Context
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.LocalPlayer
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.LoadedSource
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

fun Player.Companion.create(context: Context, playerConfig: PlayerConfig, analyticsConfig: AnalyticsConfig): Player =
    LocalPlayer(context, playerConfig)

fun Source.Companion.create(sourceConfig: SourceConfig, sourceMetadata: SourceMetadata): Source =
    LoadedSource(sourceConfig, sourceMetadata)
