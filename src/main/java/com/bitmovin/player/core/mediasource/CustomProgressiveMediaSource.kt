/*
 * Builds progressive media sources whose periods get a data source chosen by request type and come
 * back as ErrorHandlingProgressiveMediaSource instances. The nested Factory copies its own
 * customCacheKey and tag onto a media item only where the item lacks the matching value, then
 * builds the source. createPeriod later reads the inherited factories, transfer listener and local
 * configuration to assemble each period.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.datasource.RequestTypeDataSourceFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class CustomProgressiveMediaSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    progressiveMediaExtractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadableLoadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int
) : ProgressiveMediaSource(
    mediaItem,
    dataSourceFactory,
    progressiveMediaExtractorFactory,
    drmSessionManager,
    loadableLoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes
) {
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod {
        // A RequestTypeDataSourceFactory is asked for a data source tagged
        // HttpRequestType.MediaProgressive; any other factory gets a plain createDataSource call.
        val dataSource = when (val dataSourceFactory = dataSourceFactory) {
            is RequestTypeDataSourceFactory -> {
                dataSourceFactory.createDataSourceForRequestType(HttpRequestType.MediaProgressive)
            }

            else -> {
                dataSourceFactory.createDataSource()
            }
        }
        // When the inherited transferListener is null, the data source is used without one;
        // otherwise it is attached before the period is built on top of it.
        transferListener?.let { dataSource.addTransferListener(it) }
        // The source passes itself as the period's listener and hands over localConfiguration.e in
        // the slot the period takes as customCacheKey.
        return ErrorHandlingProgressiveMediaSource(
            localConfiguration.uri,
            dataSource,
            progressiveMediaExtractorFactory.createProgressiveMediaExtractor(playerId),
            drmSessionManager,
            createDrmEventDispatcher(id),
            loadableLoadErrorHandlingPolicy,
            createEventDispatcher(id),
            this,
            allocator,
            localConfiguration.e,
            continueLoadingCheckIntervalBytes
        )
    }

    class Factory(dataSourceFactory: DataSource.Factory) : ProgressiveMediaSource.Factory(dataSourceFactory) {
        override fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource {
            // checkNotNull throws IllegalStateException when the item's `i` is null.
            val localConfiguration = checkNotNull(mediaItem.i)
            val mediaItemBuilder = mediaItem.buildUpon()

            // The factory's customCacheKey is applied only when the item's own `e` is null: a set
            // factory key with a null `e` calls `b` with that key, while a non-null `e` leaves the
            // builder untouched.
            var mediaItemCustomCacheKey: String? = customCacheKey
            if (localConfiguration.e != null) {
                mediaItemCustomCacheKey = null
            }
            mediaItemCustomCacheKey?.let {
                mediaItemBuilder.b(it)
            }

            // The tag follows the same rule: the factory tag goes through `h` only when the item's
            // own `h` is null.
            var mediaItemTag: Any? = tag
            if (localConfiguration.h != null) {
                mediaItemTag = null
            }
            mediaItemTag?.let {
                mediaItemBuilder.h(it)
            }

            // The DRM session manager is looked up with the original mediaItem, not the rebuilt
            // one.
            return CustomProgressiveMediaSource(
                mediaItemBuilder.build(),
                dataSourceFactory,
                progressiveMediaExtractorFactory,
                drmSessionManagerProvider.get(mediaItem),
                loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes
            )
        }
    }
}
