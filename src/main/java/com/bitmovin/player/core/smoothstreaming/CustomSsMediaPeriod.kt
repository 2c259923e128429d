/*
 * Builds sample streams for a SmoothStreaming period using CustomChunkSampleStream instead of the
 * library's default stream. For each track selection it finds the selection's stream element index
 * and has the chunk source factory create a chunk source for that element. It then hands that
 * source to the custom stream, together with the period's allocator, DRM and event dispatchers.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.chunk.CustomChunkSampleStream
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.bitmovin.player.core.smoothstreaming.SsMediaPeriod
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

internal class CustomSsMediaPeriod(
    manifest: SsManifest,
    chunkSourceFactory: SsChunkSource.Factory,
    transferListener: TransferListener?,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    mediaSourceEventDispatcher: MediaSourceEventListener.EventDispatcher,
    manifestLoaderErrorThrower: LoaderErrorThrower,
    allocator: Allocator
) : SsMediaPeriod(manifest, chunkSourceFactory, transferListener, compositeSequenceableLoaderFactory, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, manifestLoaderErrorThrower, allocator) {
    override fun buildSampleStream(selection: ExoTrackSelection, positionUs: Long): ChunkSampleStream<SsChunkSource> {
        // The selection's track group must be one of this period's groups. The index found here
        // picks both the chunk source's element and the manifest entry read below, so the two stay
        // aligned.
        val streamElementIndex = trackGroups.indexOf(selection.trackGroup)
        val chunkSource = chunkSourceFactory.createChunkSource(
            manifestLoaderErrorThrower, manifest, streamElementIndex, selection,
            transferListener
        )
        // This value is read from the same manifest entry and passed as the stream's first
        // argument.
        val elementType = manifest.f[streamElementIndex].a
        // The period itself is passed as the stream's callback, and positionUs sets the stream's
        // start position.
        return CustomChunkSampleStream(
            elementType,
            identifier = null,
            callbackOnBufferReady = null,
            chunkSource,
            this,
            allocator,
            positionUs,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            mediaSourceEventDispatcher
        )
    }
}
