/*
 * Turns a period's track groups into video qualities, audio qualities and subtitle tracks in the
 * source store. When tracks change, it runs the track selector over the player's renderers for
 * that period. It then hands the one selector result to three dispatchers, which each translate
 * their part and send store actions tagged with this handler's source ID. The audio step also
 * reads audio tracks that are already in the store for the same period.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.audio2.AudioQualityMapper
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.mediasource.CombinedPeriodId
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.StoreActions
import com.bitmovin.player.core.subtitle.SubtitleTrackTranslator
import com.bitmovin.player.core.trackselection.TrackSelector
import com.bitmovin.player.core.videoquality.VideoQualityTranslator
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectorResult

internal class ExoTrackSelectionHandler(
    private val sourceId: String,
    private val sourceStore: PlayerStore,
    private val videoQualityTranslator: VideoQualityTranslator,
    private val subtitleTrackTranslator: SubtitleTrackTranslator,
    private val audioTrackTranslator: AudioQualityMapper,
    private val trackSelector: TrackSelector,
    private val exoPlayer: ExoPlayerApi,
) : TracksChangedListener {

    private fun dispatchVideoQualities(periodId: CombinedPeriodId, trackSelectorResult: TrackSelectorResult) {
        // Only the first video selection is translated. When the result has no video selection, no
        // video qualities are dispatched at all, so the store keeps its earlier value for this
        // period.
        val videoTrackSelection = trackSelectorResult.selections.firstOrNull(ExoTrackSelection::isVideo) ?: return
        // The result's e field is cast straight to MappedTrackInfo, so any other type there throws
        // ClassCastException and stops the later dispatch steps.
        videoQualityTranslator.mapVideoQualities(videoTrackSelection.trackGroup, trackSelectorResult.e as MappingTrackSelector.MappedTrackInfo).also {
            sourceStore.dispatch(StoreActions.UpdateVideoQualities(sourceId, periodId, it))
        }
    }

    private fun dispatchAudioTracks(periodId: CombinedPeriodId, trackSelectorResult: TrackSelectorResult) {
        val audioTracks = sourceStore.state.audioTracksByPeriod.value[periodId]
        // The default is the ID of the first stored audio track marked isDefault for this period.
        // It is null when the period has no entry yet or no track is marked default.
        val defaultAudioTrack = audioTracks?.keys?.firstOrNull { it.isDefault }?.id

        audioTrackTranslator.mapAudioQualities(
            trackSelectorResult.tracks.groups,
            trackSelectorResult.e as MappingTrackSelector.MappedTrackInfo,
            defaultAudioTrack
        ).also {
            sourceStore.dispatch(StoreActions.UpdateAudioQualities(sourceId, periodId, it))
        }
    }

    private fun dispatchSubtitleTracks(periodId: CombinedPeriodId, list: List<Tracks.Group>) {
        subtitleTrackTranslator.partition(
            list,
        ).also {
            // One partition feeds two actions, tracks for the whole source and tracks for this
            // period, so the two views come from the same input.
            sourceStore.dispatch(StoreActions.SetSubtitleTracks(sourceId, it.sourceTracks()))
            sourceStore.dispatch(StoreActions.UpdateSubtitleTracksForPeriod(sourceId, periodId, it.periodTracks()))
        }
    }

    override fun onTracksChanged(periodId: CombinedPeriodId, trackGroupArray: TrackGroupArray, timeline: Timeline) {
        // A MediaPeriodId is built from the playlist part of the combined period ID, and the
        // renderers are read from the player on each call.
        val trackSelectorResult = trackSelector.selectTracks(
            exoPlayer.renderers,
            trackGroupArray,
            MediaSource.MediaPeriodId(periodId.playlist.uid),
            timeline,
            true,
        )
        // The steps run in order video, audio, subtitles. A cast failure in an earlier step means
        // the later ones are never dispatched.
        dispatchVideoQualities(periodId, trackSelectorResult)
        dispatchAudioTracks(periodId, trackSelectorResult)
        dispatchSubtitleTracks(periodId, trackSelectorResult.tracks.groups)
    }
}
