/*
 * Turns player time updates into ad progress and quartile callbacks. On each TimeChanged event it
 * reports time and duration to every listener, then fires onQuartile once when playback crosses a
 * marker; the flag map remembers reached markers between events.
 */
package com.bitmovin.player.core.player

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ads.AdProgressListener

internal class AdQuartileTracker(
    private val getVideoAdPlayerCallbacks: () -> List<AdProgressListener>,
    private val getCurrentTime: () -> Double,
    private val getDuration: () -> Double,
) : EventListener<PlayerEvent.TimeChanged> {

    private val quartileTriggered = mutableMapOf(
        AdQuartile.FirstQuartile to false,
        AdQuartile.MidPoint to false,
        AdQuartile.ThirdQuartile to false,
    )

    @Synchronized
    override fun onEvent(event: PlayerEvent.TimeChanged) {
        getVideoAdPlayerCallbacks().forEach {
            it.onProgress(getCurrentTime(), getDuration())
        }
        val total = getDuration()
        // A zero duration would make the fraction infinite or NaN, so quartile checks are skipped
        // while progress was still reported.
        if (total == 0.0) {
            return
        }

        // With duration 100 and time 30, the fraction 0.3 is compared to each marker's percentage:
        // unflagged markers at or below it fire, and markers above it are reset so a seek back
        // lets them fire again.
        quartileTriggered.keys.forEach { quartileMarker ->
            if (event.time / total < quartileMarker.percentage) {
                quartileTriggered[quartileMarker] = false
            } else if (quartileTriggered[quartileMarker] != true) {
                quartileTriggered[quartileMarker] = true
                notifyQuartile(quartileMarker)
            }
        }
    }

    private fun notifyQuartile(quartileType: AdQuartile) {
        getVideoAdPlayerCallbacks.invoke().forEach { it.onQuartile(quartileType) }
    }
}
