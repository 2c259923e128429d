/*
 * Extends the ExoPlayer HLS media source so each media period it creates is this package's
 * HlsMediaPeriod, built from the source's own loaders, DRM manager, playlist tracker and flags.
 * The nested Factory reuses the base factory's configured components. It may wrap the playlist
 * parser to filter by the item's stream keys, then passes everything to the constructor, which
 * forwards it unchanged to HlsMediaSource. Playback then calls createPeriod for each period id,
 * which gives each period event dispatchers so load and DRM events are reported against that id.
 */
package com.bitmovin.player.core.hls

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class BitmovinHlsMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: HlsDataSourceFactory,
    extractorFactory: HlsExtractorFactory,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playlistTracker: HlsPlaylistTracker,
    elapsedRealTimeOffsetMs: Long,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
) : HlsMediaSource(
    mediaItem,
    dataSourceFactory,
    extractorFactory,
    compositeSequenceableLoaderFactory,
    drmSessionManager,
    loadErrorHandlingPolicy,
    playlistTracker,
    elapsedRealTimeOffsetMs,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys
) {
    // Creates the player's own HLS media period instead of the default one.
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // Both dispatchers are scoped to this period id, so events raised by the period are
        // attributed to it rather than to the source as a whole.
        val eventDispatcher: MediaSourceEventListener.EventDispatcher = createEventDispatcher(id)
        val drmEventDispatcher: DrmSessionEventListener.EventDispatcher = createDrmEventDispatcher(id)
        // Fields such as extractorFactory, playlistTracker and playerId come from the
        // HlsMediaSource superclass, so every period created by this source receives the same
        // playlistTracker instance.
        return HlsMediaPeriod(
            extractorFactory,
            playlistTracker,
            dataSourceFactory,
            mediaTransferListener,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            allocator,
            compositeSequenceableLoaderFactory,
            allowChunklessPreparation,
            metadataType,
            useSessionKeys,
            playerId
        )
    }

    /** Factory for creating [BitmovinHlsMediaSource]s from [MediaItem]s.  */
    class Factory(hlsDataSourceFactory: HlsDataSourceFactory) :
        HlsMediaSource.Factory(
            hlsDataSourceFactory
        ) {
        /**
         * Overrides the base factory so the returned source is a BitmovinHlsMediaSource, keeping
         * the factory's configured extractor, DRM and error-handling settings.
         */
        override fun createMediaSource(mediaItem: MediaItem): HlsMediaSource {
            // A MediaItem without localConfiguration makes checkNotNull throw
            // IllegalStateException before any source is built.
            val streamKeys = checkNotNull(mediaItem.localConfiguration).streamKeys
            // This local copy shadows the factory property, so wrapping it below affects only this
            // media source and not later calls.
            var playlistParserFactory: HlsPlaylistParserFactory = playlistParserFactory

            if (!streamKeys.isEmpty()) {
                // With stream keys, the wrapped parser keeps only the variants and renditions
                // those keys select; an empty list leaves the configured parser untouched.
                playlistParserFactory = FilteringHlsPlaylistParserFactory(playlistParserFactory, streamKeys)
            }

            // A new playlist tracker is created for each media source from the data source
            // factory, the error policy and the possibly filtered parser. The DRM manager is
            // looked up for this specific item.
            return BitmovinHlsMediaSource(
                mediaItem,
                hlsDataSourceFactory,
                extractorFactory,
                compositeSequenceableLoaderFactory,
                drmSessionManagerProvider[mediaItem],
                loadErrorHandlingPolicy,
                playlistTrackerFactory.createTracker(
                    hlsDataSourceFactory,
                    loadErrorHandlingPolicy,
                    playlistParserFactory
                ),
                elapsedRealTimeOffsetMs,
                allowChunklessPreparation,
                metadataType,
                useSessionKeys
            )
        }
    }
}
