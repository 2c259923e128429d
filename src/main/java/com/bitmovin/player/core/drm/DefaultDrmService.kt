/*
 * Watches the player store's timeline and, whenever a playlist of this source's HLS manifest is
 * available, emits a DrmDataParsed source event for each new Widevine PSSH payload found in its
 * segments. The init block subscribes to the timeline flow on a main scope made by the scope
 * provider, and every update re-reads ExoPlayer's current timeline rather than the flow value.
 * Payloads already reported are kept in seenSchemeData, so repeated playlist refreshes emit each
 * one once. dispose cancels the scope, which ends the subscription.
 */
package com.bitmovin.player.core.drm

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.ExoPlayerApi
import com.bitmovin.player.core.exoplayer.hlsManifestFor
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.drm.DrmInitData.SchemeData
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.y

internal class DefaultDrmService(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    store: PlayerStore,
    private val eventEmitter: SourceEventEmitter,
    private val exoPlayer: ExoPlayerApi,
) : DrmService {
    /**
     * Only grows while the service lives; entries are matched by equality, so an equal payload
     * seen on a later refresh is skipped.
     */
    private val seenSchemeData = mutableListOf<SchemeData>()
    private val scope = scopeProvider.createMainScope()

    init {
        store.state.timeline.asFlow()
            .y()
            .onEach {
                // When no HLS manifest for this source is found, the update does nothing.
                hlsManifestFor(exoPlayer.currentTimeline, sourceId)?.let {
                    emitDrmDataForManifest(it)
                }
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun emitDrmDataForManifest(manifest: HlsManifest) {
        val segments = manifest.mediaPlaylist.segments
        val allSchemeData = segments
            .flatMap { it.drmInitData?.getSchemeDataForUuid(WidevineConfig.UUID).orEmpty() }
            .distinct()

        val unseenSchemeData = allSchemeData.filterNot { it in seenSchemeData }

        unseenSchemeData.forEach { schemeData ->
            seenSchemeData.add(schemeData)
            schemeData.data?.let {
                eventEmitter.emit(
                    SourceEvent.DrmDataParsed(DrmData(it, DrmData.Type.PsshBox))
                )
            }
        }
    }
}
