/*
 * Builds data sources that wrap a base factory's output in a DataSourceRouter, together with the
 * application context and the transfer listener. The secondary constructor uses an
 * HttpsFallbackDataSourceFactory as the base. Request-typed creation passes the type on only when
 * the base is a RequestTypeHttpDataSourceFactory.
 */
package com.bitmovin.player.core.datasource

import android.content.Context
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.events.WarningCallback
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener

internal class DefaultDataSourceFactory(
    context: Context,
    private val listener: TransferListener?,
    private val baseDataSourceFactory: DataSource.Factory,
) : RequestTypeDataSourceFactory {

    constructor(
        context: Context,
        userAgent: String?,
        listener: TransferListener?,
        warningCallback: WarningCallback,
    ) : this(context, listener, HttpsFallbackDataSourceFactory(userAgent, listener, warningCallback))

    /**
     * Keeps the application context rather than the one passed in, so the factory does not hold on
     * to a shorter-lived context.
     */
    private val context: Context = context.applicationContext

    override fun createDataSource(): DataSource {
        return DataSourceRouter(context, listener, baseDataSourceFactory.createDataSource())
    }

    override fun createDataSourceForRequestType(httpRequestType: HttpRequestType): DataSource {
        val dataSource = if (baseDataSourceFactory is RequestTypeHttpDataSourceFactory) {
            baseDataSourceFactory.createDataSourceForRequestType(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return DataSourceRouter(context, listener, dataSource)
    }
}
