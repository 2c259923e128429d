/*
 * Handles low-latency calls when there is no active session: reads return fixed values, and each
 * write is dropped after a no-active-session warning naming the setter is sent through the event
 * emitter.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.warning.warnNoActiveSession

internal class NoOpLowLatency(private val eventEmitter: EventEmitter) : LowLatencyApi {
    /**
     * Fixed value that never changes, like the null configs and the targetLatency of -1.0 below.
     */
    override val latency: Double = Double.NEGATIVE_INFINITY

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            warnNoActiveSession(eventEmitter, "setCatchupConfig")
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = null
        set(value) {
            warnNoActiveSession(eventEmitter, "setFallbackConfig")
        }

    override var targetLatency: Double
        get() = -1.0
        set(value) {
            warnNoActiveSession(eventEmitter, "setTargetLatency")
        }
}
