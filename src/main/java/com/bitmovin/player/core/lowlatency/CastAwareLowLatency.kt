/*
 * Reads come from whichever player is active, chosen again on each access through selectPlayer.
 * Writes of the catch-up and fallback configs go to both players, so both hold the same value
 * whichever one is active. targetLatency is written to the remote player only while casting, and
 * to the local player every time.
 */
package com.bitmovin.player.core.lowlatency

import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.playback.LocalPlayer
import com.bitmovin.player.core.playback.RemotePlayer
import com.bitmovin.player.core.player.PlayerCore
import com.bitmovin.player.core.remote.RemoteControl

/**
 * [LowLatencyApi] implementation that will delegate calls to the [LocalPlayer] or [RemotePlayer]
 * depending on if the player is in casting mode or not.
 */
internal class CastAwareLowLatency(
    private val localPlayer: LocalPlayer,
    private val remotePlayer: RemotePlayer?,
    private val remoteControlApi: RemoteControl?,
) : LowLatencyApi {
    /**
     * A null remoteControlApi or an isCasting that is not true counts as not casting; for example,
     * casting with remotePlayer null still selects localPlayer.
     */
    private val selectPlayer: PlayerCore get() = if (remotePlayer != null && remoteControlApi?.isCasting == true) {
        remotePlayer
    } else {
        localPlayer
    }

    override val latency: Double
        get() = selectPlayer.lowLatency.latency

    override var catchupConfig: LowLatencySynchronizationConfig?
        get() = selectPlayer.lowLatency.catchupConfig
        set(value) {
            // The remote write is skipped when there is no remote player; the local one always
            // happens.
            remotePlayer?.lowLatency?.catchupConfig = value
            localPlayer.lowLatency.catchupConfig = value
        }

    override var fallbackConfig: LowLatencySynchronizationConfig?
        get() = selectPlayer.lowLatency.fallbackConfig
        set(value) {
            remotePlayer?.lowLatency?.fallbackConfig = value
            localPlayer.lowLatency.fallbackConfig = value
        }

    override var targetLatency: Double
        get() = selectPlayer.lowLatency.targetLatency
        set(value) {
            // Repeats the selectPlayer condition inline so that remotePlayer is smart-cast to
            // non-null inside the branch.
            if (remotePlayer != null && remoteControlApi?.isCasting == true) {
                remotePlayer.lowLatency.targetLatency = value
            }
            localPlayer.lowLatency.targetLatency = value
        }
}
