/*
 * Extends the redirect-tracking HTTP source so that network-path references (URIs starting with
 * "//") are opened over https first. If that attempt throws an IOException, it logs, emits a
 * general source warning and retries the same request over http. Every other URI goes straight to
 * the parent's open, including its manual-redirect rewriting when enabled.
 */
package com.bitmovin.player.core.datasource;

import android.net.Uri;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.events.WarningCallback;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;

class HttpsFallbackDataSource extends RedirectTrackingHttpDataSource {

    private static final cq.a_2 LOG = cq.b_2.i(HttpsFallbackDataSource.class);

    private final WarningCallback warningEmitter;

    public HttpsFallbackDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties, WarningCallback warningEmitter) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        this.warningEmitter = warningEmitter;
    }

    @Override // com.google.android.exoplayer2.upstream.DefaultHttpDataSource, com.google.android.exoplayer2.upstream.HttpDataSource, com.google.android.exoplayer2.upstream.DataSource
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        DataSpec dataSpecHttpsFallback;

        if (dataSpec.a.toString().startsWith("//")) {
            try {
                dataSpecHttpsFallback = dataSpec.a()
                        .i(Uri.parse("https:" + dataSpec.a))
                        .a();
                return super.open(dataSpecHttpsFallback);
            } catch (IOException e) {
                // The http retry is not inside a try, so if it also fails, that exception reaches
                // the caller instead of the https one.
                LOG.b("open: can not open source over https, falling back to http.");
                warningEmitter.emitWarning(SourceWarningCode.General, "Network-path reference URI could not be reached over https, falling back to http.");

                dataSpecHttpsFallback = dataSpec.a()
                        .i(Uri.parse("http:" + dataSpec.a))
                        .a();
                return super.open(dataSpecHttpsFallback);
            }
        }
        return super.open(dataSpec);
    }

}
