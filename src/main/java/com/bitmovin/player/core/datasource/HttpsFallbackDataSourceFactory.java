package com.bitmovin.player.core.datasource;

import com.bitmovin.player.core.events.WarningCallback;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class HttpsFallbackDataSourceFactory extends HttpDataSource.BaseFactory {

    private final String userAgent;
    private final TransferListener transferListener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final boolean keepPostFor302Redirects;
    private final WarningCallback warningEmitter;

    /**
     * @param userAgent The User-Agent string that should be used.
     * @param transferListener An optional listener.
     */
    public HttpsFallbackDataSourceFactory(String userAgent, TransferListener transferListener, WarningCallback warningEmitter) {
        this(userAgent, transferListener, 8000,
                8000, false, false, warningEmitter);
    }

    @Override
    protected HttpsFallbackDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        HttpsFallbackDataSource dataSource =
                new HttpsFallbackDataSource(
                        userAgent,
                        connectTimeoutMillis,
                        readTimeoutMillis,
                        allowCrossProtocolRedirects,
                        defaultRequestProperties,
                        warningEmitter);
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }

        dataSource.setManualRedirects(keepPostFor302Redirects);
        return dataSource;
    }

    /**
     * @param userAgent The User-Agent string that should be used.
     * @param transferListener An optional listener.
     * @param connectTimeoutMillis The connection timeout that should be used when requesting remote data, in milliseconds.
     * @param readTimeoutMillis The read timeout that should be used when requesting remote data, in milliseconds.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP
     *     to HTTPS and vice versa) are enabled.
     * @param keepPostFor302Redirects Whether redirects are followed manually by the created data sources.
     */
    public HttpsFallbackDataSourceFactory(String userAgent, TransferListener transferListener,
                                          int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, boolean keepPostFor302Redirects, WarningCallback warningEmitter) {
        this.userAgent = userAgent;
        this.transferListener = transferListener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.keepPostFor302Redirects = keepPostFor302Redirects;
        this.warningEmitter = warningEmitter;
    }
}
