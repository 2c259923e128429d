/*
 * Adapts one internal collector object to the AnalyticsCollector interface, passing identifiers,
 * custom data events, custom data and source metadata straight through. Only setPlayer adds logic:
 * it remembers the bound player and forwards a player only when it changes.
 */
package com.bitmovin.player.analytics.collector

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source
import q6.b_2
import q6.c_2
import q6.d_2
import q6.e_2
import s6.a_2

/**
 * Default implementation for AnalyticsCollector.
 */
internal class DefaultAnalyticsCollector(
    context: Context,
    config: b_2,
    defaultMetadata: d_2
) : AnalyticsCollector {

    /**
     * Created once per instance from the constructor arguments, and every member below delegates
     * to it.
     */
    private val collector: a_2 = a_2.a.a(context, config, defaultMetadata)
    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        // Passing the same player again, or null twice, does nothing, so the collector is never
        // rebound without a change.
        if (player == this.player) {
            return
        }
        if (player != null) {
            collector.b(player)
        } else {
            collector.a()
        }
        // Stored only after forwarding, so the next call compares against the last value that was
        // forwarded.
        this.player = player
    }

    override val impressionId: String
        get() = collector.impressionId

    override val userId: String
        get() = collector.userId

    override fun sendCustomDataEvent(customData: c_2) {
        collector.sendCustomDataEvent(customData)
    }

    override fun setCustomData(source: Source, customData: c_2) {
        collector.setCustomData(source, customData)
    }

    override fun setSourceMetadata(source: Source, sourceMetadata: e_2) {
        collector.setSourceMetadata(source, sourceMetadata)
    }
}
