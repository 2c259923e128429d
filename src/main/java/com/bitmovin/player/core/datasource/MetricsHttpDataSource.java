/*
 * Wraps an HttpDataSource to record one RequestMetrics per request. open creates it with the
 * request type, URL and start time, then fills in the resolved URL and response code. read adds
 * the bytes delivered, and close stamps the end time and hands the metrics to the listener. Any
 * exception from open, read or close marks the request unsuccessful and is rethrown unchanged.
 * Request-property and transfer-listener calls pass straight through to upstream.
 */
package com.bitmovin.player.core.datasource;

import android.net.Uri;

import com.bitmovin.player.api.network.HttpRequestType;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.Map;

public class MetricsHttpDataSource implements HttpDataSource {
    private static final cq.a_2 LOG = cq.b_2.i(MetricsHttpDataSource.class);

    private final HttpRequestType requestType;
    private final HttpDataSource upstream;
    /**
     * Replaced on every open; read and close use it without a null check, so they rely on open
     * having run first.
     */
    private RequestMetrics metrics;
    private Listener listener;

    /**
     * Called from close(), once per close, with the metrics of the request just finished.
     */
    public interface Listener {
        void onTransferFinished(MetricsHttpDataSource dataSource, RequestMetrics metrics);
    }

    public MetricsHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, Listener listener) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.listener = listener;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        // The finally block stamps the end time and notifies the listener even when
        // upstream.close() throws, so failed transfers are reported too.
        try {
            upstream.close();
        } catch (Exception exception) {
            metrics.setSuccessful(false);
            throw exception;
        } finally {
            metrics.setEndTime(System.currentTimeMillis());
            if (listener != null) {
                listener.onTransferFinished(this, metrics);
            }
        }
    }

    @Override
    public int getResponseCode() {
        return upstream.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // Start time is taken before upstream.open, so connection setup counts toward the request
        // duration.
        metrics = new RequestMetrics(requestType, dataSpec.a.toString(), System.currentTimeMillis());

        try {
            long access = upstream.open(dataSpec);
            // After open, upstream.getUri() can differ from the requested URL, for example after
            // redirects, and that value is recorded as the resolved URL.
            metrics.setResolvedUrl(upstream.getUri().toString());

            // A negative code from upstream, such as -1, is stored as 0.
            int responseCode = Math.max(0, upstream.getResponseCode());
            metrics.setResponseCode(responseCode);

            return access;
        } catch (InvalidResponseCodeException exception) {
            metrics.setSuccessful(false);
            metrics.setResponseCode(exception.k);
            throw exception;
        } catch (Exception exception) {
            metrics.setSuccessful(false);
            throw exception;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        try {
            int amount = upstream.read(buffer, offset, length);
            // A negative return such as -1 at end of input adds 0, so the byte total never
            // decreases.
            metrics.addBytesLoaded(Math.max(amount, 0));
            return amount;
        } catch (Exception exception) {
            metrics.setSuccessful(false);
            throw exception;
        }
    }

    @Override
    public void setRequestProperty(String name, String value) {
        upstream.setRequestProperty(name, value);
    }
}
