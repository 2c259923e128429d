// Stand-in for the player vendor's source (not served by any registry): a source config that the
// stand-in player has read (MediaProbe) to learn whether it is live and how long it is.
package com.bitmovin.player.api.source

import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.media.video.VideoQuality

interface Source {
    val config: SourceConfig
    /** Seconds; 0 until the source is loaded or when its length cannot be told. */
    val duration: Double
    val availableVideoQualities: List<VideoQuality>

    companion object
}

internal class LoadedSource(override val config: SourceConfig, val metadata: SourceMetadata?) : Source {
    @Volatile
    var probe: MediaProbe.Result? = null

    override val duration: Double
        get() = probe?.takeUnless { it.live }?.duration ?: 0.0

    override val availableVideoQualities: List<VideoQuality> = emptyList()
}
