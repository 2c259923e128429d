/*
 * Declares the collector contract: the analytics API plus binding a player and attaching custom
 * data and metadata to individual sources.
 */
package com.bitmovin.player.analytics.collector

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.source.Source
import q6.c_2
import q6.e_2

internal interface AnalyticsCollector : AnalyticsApi {
    fun setPlayer(player: Player?)
    fun setCustomData(source: Source, customData: c_2)
    fun setSourceMetadata(source: Source, sourceMetadata: e_2)
}
