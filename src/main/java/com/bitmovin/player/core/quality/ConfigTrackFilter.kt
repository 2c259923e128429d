/*
 * Adapts the isFiltered helper into a TrackSupportFilter by binding the config service, so a track
 * counts as supported exactly when isFiltered returns true for it.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.config.ConfigService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class ConfigTrackFilter(private val configService: ConfigService) : TrackSupportFilter {

    override fun isSupported(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, trackGroup: TrackGroup, trackIndex: Int) =
        isFiltered(configService, mappedTrackInfo, trackGroup, trackIndex)
}
