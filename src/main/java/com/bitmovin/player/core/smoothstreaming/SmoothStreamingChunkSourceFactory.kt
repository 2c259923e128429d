/*
 * Creates a DefaultSsChunkSource for one stream element, choosing its data source by request type
 * when the factory supports that.
 */
package com.bitmovin.player.core.smoothstreaming

import com.bitmovin.player.core.datasource.RequestTypeDataSourceFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

internal class SmoothStreamingChunkSourceFactory(
    private val dataSourceFactory: DataSource.Factory
) : SsChunkSource.Factory {
    override fun createChunkSource(
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: SsManifest,
        streamElementIndex: Int,
        trackSelection: ExoTrackSelection,
        transferListener: TransferListener?
    ): SsChunkSource {
        // When the factory is a RequestTypeDataSourceFactory, the element's HttpRequestType from
        // the manifest selects the data source, so each element type can be served differently.
        // Any other factory gives a plain data source.
        val dataSource = if (dataSourceFactory is RequestTypeDataSourceFactory) {
            val requestType = manifest.getRequestType(streamElementIndex)
            dataSourceFactory.createDataSourceForRequestType(requestType)
        } else {
            dataSourceFactory.createDataSource()
        }
        // A null transfer listener is skipped; otherwise it is attached to observe this data
        // source's transfers.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }
        return DefaultSsChunkSource(manifestLoaderErrorThrower, manifest, streamElementIndex, trackSelection, dataSource)
    }
}
