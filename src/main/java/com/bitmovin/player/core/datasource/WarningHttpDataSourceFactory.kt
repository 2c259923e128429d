/*
 * Wraps HTTP data sources from a base factory in PreprocessingHttpDataSource instances that carry
 * the request type, the optional network configuration and the warning callback. A base factory
 * that understands request types receives the caller's type, so chained factories of this kind
 * keep passing it along. Any other base just creates an untyped source.
 */
package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.core.events.WarningCallback
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Creates an [PreprocessingHttpDataSource] that wraps the [baseDataSourceFactory]'s data source
 */
internal class WarningHttpDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig?,
    private val warningCallback: WarningCallback,
) : RequestTypeHttpDataSourceFactory {
    /**
     * The wrapper is tagged with the requested type, not the type given at construction.
     */
    override fun createDataSourceForRequestType(httpRequestType: HttpRequestType): HttpDataSource {
        val baseDataSource = if (baseDataSourceFactory is RequestTypeHttpDataSourceFactory) {
            baseDataSourceFactory.createDataSourceForRequestType(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return PreprocessingHttpDataSource(
            httpRequestType,
            baseDataSource,
            networkConfig,
            warningCallback,
        )
    }

    /**
     * Plain creation falls back to the request type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource {
        return createDataSourceForRequestType(dataSourceType)
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        // Applies the properties to the base factory and returns this one, so calls chained on the
        // result keep the warning wrapper.
        baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}
