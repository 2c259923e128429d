/*
 * Extends the library's SmoothStreaming media source so that manifest load errors with a
 * non-retryable cause return Loader.e. It also makes every period it creates a
 * CustomSsMediaPeriod. Its nested factory builds these sources from media items, choosing the
 * manifest parser and applying the item's stream keys.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.events.ExceptionUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.Loader
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.IOException

internal class SsMediaSourceImpl(
    mediaItem: MediaItem,
    manifest: SsManifest?,
    manifestDataSourceFactory: DataSource.Factory?,
    manifestParser: ParsingLoadable.Parser<out SsManifest>?,
    chunkSourceFactory: SsChunkSource.Factory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    livePresentationDelayMs: Long
) : SsMediaSource(mediaItem, manifest, manifestDataSourceFactory, manifestParser, chunkSourceFactory, compositeSequenceableLoaderFactory, drmSessionManager, loadErrorHandlingPolicy, livePresentationDelayMs) {

    /**
     * Only errors that ExceptionUtil.isCausedByNonRetryableError accepts bypass the superclass.
     * All other errors, with their error count, go to the inherited handling.
     */
    override fun onLoadError(loadable: ParsingLoadable<SsManifest?>, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction {
        return if (ExceptionUtil.isCausedByNonRetryableError(error)) {
            Loader.e
        } else {
            super.onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount)
        }
    }

    /**
     * Each call builds a new period from the source's manifest at that moment. Its DRM and media
     * event dispatchers are bound to this period id.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): CustomSsMediaPeriod {
        val mediaPeriod = CustomSsMediaPeriod(
            manifest,
            chunkSourceFactory,
            mediaTransferListener,
            compositeSequenceableLoaderFactory,
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadErrorHandlingPolicy,
            createEventDispatcher(id),
            manifestLoaderErrorThrower,
            allocator
        )
        // Registers the period in the base source's mediaPeriods list, where the source tracks the
        // periods it has created.
        mediaPeriods.add(mediaPeriod)
        return mediaPeriod
    }

    class SsMediaSourceFactory(
        chunkSourceFactory: SsChunkSource.Factory,
        manifestDataSourceFactory: DataSource.Factory?
    ) : Factory(chunkSourceFactory, manifestDataSourceFactory) {

        override fun createMediaSource(mediaItem: MediaItem): SsMediaSource {
            // A media item without a local configuration fails here with an exception.
            val localConfiguration = checkNotNull(mediaItem.localConfiguration)
            val scheduledCues = localConfiguration.streamKeys
            // A parser already set on the factory is used as is, without stream-key filtering.
            var manifestParser = manifestParser
            if (manifestParser == null) {
                manifestParser = SsManifestParser()
                // When stream keys are present, the parser is wrapped so that the parsed manifest
                // keeps only those streams. When there are none, the full manifest is parsed.
                if (scheduledCues.isNotEmpty()) {
                    manifestParser = FilteringManifestParser(manifestParser, scheduledCues)
                }
            }

            // No manifest is passed, so it must be loaded through manifestDataSourceFactory with
            // the chosen parser. DRM comes from the factory's provider for this item.
            return SsMediaSourceImpl(
                mediaItem,
                null,
                manifestDataSourceFactory,
                manifestParser,
                chunkSourceFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                livePresentationDelayMs
            )
        }
    }
}
