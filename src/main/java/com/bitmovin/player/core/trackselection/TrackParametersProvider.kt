/*
 * Derives ExoPlayer track selection parameters for one source and media period from that source's
 * stored state. updateParameters looks up the SourceState and the source for sourceId and copies
 * baseParameters into a builder. On top of that it layers audio, video and subtitle overrides
 * taken from the stored selections. If either lookup fails, the base parameters come back
 * unchanged.
 */
package com.bitmovin.player.core.trackselection

import com.bitmovin.player.core.source.SourceProvider
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.SourceStore
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class TrackParametersProvider(
    private val store: SourceStore,
    private val sourceProvider: SourceProvider,
) : TrackParametersUpdater {
    override fun updateParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        val sourceState: SourceState = store.get(SourceState::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSource(sourceId) ?: return baseParameters
        val parametersBuilder = baseParameters.buildUpon()
        // Non-null only when the media period belongs to the source's current media source; it is
        // the fallback for audio overrides.
        val audioTrack = getAudioTrack(mediaPeriodId, sourceState)
        applyAudioOverrides(
            parametersBuilder,
            mappedTrackInfo,
            source.trackGroupMapper,
            sourceState.audioTrack.value,
            sourceState.audioQuality.value,
            audioTrack,
        )
        applyVideoOverrides(parametersBuilder, mappedTrackInfo, sourceState.videoQuality.value)
        applySubtitleOverrides(parametersBuilder, mappedTrackInfo, sourceState.subtitleTrack.value)
        return parametersBuilder.build()
    }
}
