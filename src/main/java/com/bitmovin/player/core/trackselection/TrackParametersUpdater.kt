/*
 * Contract for adjusting base track selection parameters for one source and media period, given
 * the tracks ExoPlayer mapped to renderers. Implementations return the resulting parameters.
 */
package com.bitmovin.player.core.trackselection

import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal interface TrackParametersUpdater {

    fun updateParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters
}
