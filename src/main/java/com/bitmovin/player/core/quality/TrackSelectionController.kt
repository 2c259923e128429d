/*
 * Applies user choices of audio quality, audio track, subtitle track and video quality for one
 * source by dispatching store actions. Each ID is resolved against lists already held in the
 * store, and unknown IDs are ignored without an error. For tracks, the player's connection state
 * decides the action. When connected or disconnecting, the current track is selected; otherwise a
 * default is set from the available tracks.
 */
package com.bitmovin.player.core.quality

import com.bitmovin.player.core.audioquality.AudioQualityConstants
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.StoreActions
import com.bitmovin.player.core.store.audioQualities
import com.bitmovin.player.core.store.availableAudioTracks
import com.bitmovin.player.core.store.availableSubtitleTracks
import com.bitmovin.player.core.store.videoQualities
import com.bitmovin.player.core.videoquality.VideoQualityConstants

internal class TrackSelectionController(
    private val sourceId: String,
    private val store: PlayerStore,
) : TrackSelectionApi {

    override fun setAudioQuality(qualityId: String) {
        // An auto ID maps straight to the AUTO constant with no store lookup, so it works even
        // before any qualities are known.
        val quality = if (qualityId.isAuto) {
            AudioQualityConstants.AUTO
        } else {
            store.state.audioQualities?.firstOrNull { it.id == qualityId }
        }
        // A null quality list or an unmatched ID ends the call without dispatching.
        quality ?: return
        store.dispatch(StoreActions.SelectAudioQuality(sourceId, quality))
    }

    override fun setAudioTrack(trackId: String) {
        // While connected or disconnecting, the lookup uses the current audio tracks and selects
        // one. Otherwise it uses the available tracks and only sets the default.
        val isImmediate = store.playerState.connectionState.value.isConnectedOrDisconnecting
        if (isImmediate) {
            val track = store.state.audioTracks.value.firstOrNull { it.id == trackId }
            track ?: return
            store.dispatch(StoreActions.SelectAudioTrack(sourceId, track))
        } else {
            val track = store.state.availableAudioTracks?.firstOrNull { it.id == trackId }
            track ?: return
            store.dispatch(StoreActions.SetDefaultAudioTrack(sourceId, track))
        }
    }

    override fun setSubtitleTrack(trackId: String?) {
        val isImmediate = store.playerState.connectionState.value.isConnectedOrDisconnecting
        if (isImmediate) {
            val track = store.state.subtitleTracks.value.firstOrNull { it.id == trackId }
            // A null trackId passes this check and dispatches a null track. A non-null ID with no
            // matching track is ignored.
            if (trackId != null && track == null) {
                return
            }
            store.dispatch(StoreActions.SelectSubtitleTrack(sourceId, track))
        } else {
            // The same null rule applies when not connected, but the lookup runs over the
            // available subtitle tracks and the default is set instead.
            val track = store.state.availableSubtitleTracks.firstOrNull { it.id == trackId }
            if (trackId != null && track == null) {
                return
            }
            store.dispatch(StoreActions.SetDefaultSubtitleTrack(sourceId, track))
        }
    }

    override fun setVideoQuality(qualityId: String) {
        // This follows the same steps as setAudioQuality, using the video constant and video
        // qualities.
        val quality = if (qualityId.isAuto) {
            VideoQualityConstants.AUTO
        } else {
            store.state.videoQualities?.firstOrNull { it.id == qualityId }
        }
        quality ?: return
        store.dispatch(StoreActions.SelectVideoQuality(sourceId, quality))
    }
}
