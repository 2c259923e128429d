/*
 * Decides whether a track stays selectable under the audio or video media filter from the player
 * config, using the track's renderer support.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.core.filter.MediaFilterUtils
import com.bitmovin.player.core.service.ConfigService
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal fun isFilteredTrackSelectable(
    configService: ConfigService,
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    trackGroup: TrackGroup,
    trackIndex: Int,
): Boolean {
    // Formats that MediaFilterUtils always allows return true before any filter is read, and
    // tracks that are neither audio nor video use MediaFilter.None.
    val mediaFilter = when {
        MediaFilterUtils.isAlwaysAllowed(trackGroup.getFormat(trackIndex)) -> {
            return true
        }
        // Track type 1 is audio
        trackGroup.type == 1 -> {
            configService.getConfig().playbackConfig.audioFilter
        }
        // Track type 2 is video
        trackGroup.type == 2 -> {
            configService.getConfig().playbackConfig.videoFilter
        }
        else -> MediaFilter.None
    }

    val trackSupport = mappedTrackInfo.findTrackIndex(trackGroup, trackIndex)

    // A track is selectable only when its support does not match the chosen filter.
    return !MediaFilterUtils.matchesFilter(mediaFilter, trackSupport)
}
