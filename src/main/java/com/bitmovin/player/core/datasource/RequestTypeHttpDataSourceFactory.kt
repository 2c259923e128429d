package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * An HttpDataSource.Factory that can return an HttpDataSource for a specific HttpRequestType.
 */
internal interface RequestTypeHttpDataSourceFactory : HttpDataSource.Factory {
    /**
     * Create an HttpDataSource instance for a specific HttpRequestType.
     */
    fun createDataSourceForRequestType(httpRequestType: HttpRequestType): HttpDataSource
}
