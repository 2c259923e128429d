package com.bitmovin.player.core.quality

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

// Looks up the support of the given track at the renderer that handles the track group's type
internal fun MappingTrackSelector.MappedTrackInfo.findTrackIndex(trackGroup: TrackGroup, trackIndex: Int): TrackSupport {
    // Only the first renderer of the group's type that contains the group is used.
    for (rendererIndex in 0..<rendererCount) {
        if (getRendererType(rendererIndex) != trackGroup.type) {
            continue
        }

        val exoContainerGroup = getTrackGroups(rendererIndex).indexOf(trackGroup)
        if (exoContainerGroup == -1) {
            continue
        }

        return TrackSupport(
            getTrackSupport(rendererIndex, exoContainerGroup, trackIndex),
        )
    }

    // If no renderer handles the group, support 0 is returned.
    return TrackSupport(0)
}
