/*
 * Works out which audio track and quality are playing when a period's track selections change, and
 * stores them as the source's selected audio quality. The period's qualities map in the store
 * links each track to its quality list. The track is matched through the group mapper's id, and
 * the quality through the selected format's id.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.audio2.TrackGroupMapper
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.store.PlayerStore2
import com.bitmovin.player.core.store.StoreActions
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal class AudioSelectionTracker(
    private val sourceId: String,
    private val store: PlayerStore2,
    private val audioTrackIdStorage: TrackGroupMapper,
) : TrackSelectionListener {

    override fun onTrackSelectionsChanged(
        exoTrackSelections: Array<ExoTrackSelection?>,
        periodId: CombinedPeriodId,
    ) {
        val audioSelection = exoTrackSelections
            .firstOrNull { it?.isAudioSelection == true } ?: return

        val qualitiesForPeriod = store.state.audioQualities.value[periodId] ?: return
        val audioTrackId = audioTrackIdStorage.getTrackIdForGroup(audioSelection.trackGroup)
        val currentTrack =
            qualitiesForPeriod.keys.firstOrNull { it.id == audioTrackId }

        val currentQuality = currentTrack?.let { qualitiesForPeriod[it] }
            ?.firstOrNull { it.id == audioSelection.selectedFormat.id }

        // Invalidate is set whenever the stored playback audio quality differs from the one found,
        // including when the one found is null.
        val shouldInvalidateQuality = store.state.playbackAudioQuality.value != currentQuality

        store.dispatch(
            StoreActions.SelectAudioQualityAction(
                sourceId,
                periodId,
                currentTrack,
                currentQuality,
                invalidate = shouldInvalidateQuality,
            ),
        )
    }
}
