/*
 * Maps each format of an audio TrackGroup to an AudioQuality, dropping formats the
 * TrackSupportFilter rejects. Each rejected track triggers a MediaFiltered warning through
 * reportFiltered, and kept tracks are built by createAudioQuality with this source's config.
 */
package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.mediasource.toList
import com.bitmovin.player.core.quality.TrackSupportFilter
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class FilteringAudioQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val mediaFormatFilter: TrackSupportFilter,
    private val deficiencyService: DeficiencyService
) : AudioQualityMapper {
    /**
     * Read once at construction, so sourceId must already resolve in the provider when this mapper
     * is created.
     */
    private val sourceConfig = sourceProvider.getSource(sourceId).config
    override fun mapToAudioQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): List<AudioQuality> {
        // The index is the track's position in the group, as isSupported expects; output keeps
        // group order without rejected entries, so tracks 0, 1, 2 with 1 rejected yield two
        // qualities.
        return trackGroup.toList().mapIndexedNotNull { trackIndex, format ->
            val isFormatFiltered = !mediaFormatFilter.isSupported(mappedTrackInfo, trackGroup, trackIndex)

            if (isFormatFiltered) {
                reportFiltered(deficiencyService, format)
                return@mapIndexedNotNull null
            }

            createAudioQuality(format, sourceConfig)
        }
    }
}
