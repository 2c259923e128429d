/*
 * Converts every track of a track group into a VideoQuality using the source's config. Tracks that
 * the support filter rejects are reported as deficiencies and dropped.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.mediasource.toList
import com.bitmovin.player.core.quality.TrackSupportFilter
import com.bitmovin.player.core.source.SourceProvider
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Manages mapping from [Format] to [VideoQuality]. Determines if a video track is supported and maps compatible
 * [Format]'s to [VideoQuality]'s.
 */
internal class DefaultVideoQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val mediaFormatFilter: TrackSupportFilter,
    private val deficiencyService: DeficiencyService,
) : VideoQualityMapper {

    /**
     * The config is looked up once at construction and reused for every later mapping.
     */
    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun getVideoQualities(
        trackGroup: TrackGroup,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    ): List<VideoQuality> {
        // The index passed to the filter is each format's position in the group. The result keeps
        // track order but is shorter by one for each dropped track.
        return trackGroup.toList().mapIndexedNotNull { trackIndex, format ->
            if (!mediaFormatFilter.isSupported(mappedTrackInfo, trackGroup, trackIndex)) {
                // Every rejected format is reported on each call, so repeated calls repeat the
                // reports.
                deficiencyService.reportUnsupported(format)
                null
            } else {
                // Only formats that pass the filter reach this conversion.
                format.toVideoQuality(sourceConfig)
            }
        }
    }
}
