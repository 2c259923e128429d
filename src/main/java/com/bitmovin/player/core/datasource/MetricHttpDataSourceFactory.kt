package com.bitmovin.player.core.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Creates an [MetricsHttpDataSource] that wraps the [baseDataSourceFactory]'s data source
 */
internal class MetricHttpDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val metricCallback: MetricsHttpDataSource.Listener?,
) : RequestTypeHttpDataSourceFactory {
    override fun createDataSourceForRequestType(httpRequestType: HttpRequestType): HttpDataSource {
        // The request type is forwarded only to factories that accept one. The metrics wrapper
        // still records the requested type either way.
        val baseDataSource = if (baseDataSourceFactory is RequestTypeHttpDataSourceFactory) {
            baseDataSourceFactory.createDataSourceForRequestType(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return MetricsHttpDataSource(
            httpRequestType,
            baseDataSource,
            metricCallback,
        )
    }

    override fun createDataSource(): HttpDataSource {
        return createDataSourceForRequestType(dataSourceType)
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
        // Applies the properties to the base factory and returns this factory, so calls chained on the result keep the metrics wrapping.
        baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
        return this
    }
}
