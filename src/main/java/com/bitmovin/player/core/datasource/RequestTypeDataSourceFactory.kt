package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.DataSource

/**
 * A DataSource.Factory that can return a DataSource for a specific HttpRequestType.
 */
internal interface RequestTypeDataSourceFactory : DataSource.Factory {
    /**
     * Create a DataSource instance for a specific HttpRequestType.
     */
    fun createDataSourceForRequestType(httpRequestType: HttpRequestType): DataSource
}
