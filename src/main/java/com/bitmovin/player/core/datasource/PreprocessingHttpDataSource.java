/*
 * Wraps an HttpDataSource so that callbacks from NetworkConfig can rewrite each request before it
 * is sent and process its response before it is read. open turns the DataSpec and local headers
 * into an HttpRequest and waits on the request callback's Future. Any request it returns is turned
 * back into a DataSpec plus header set. It then opens upstream and, for every type except
 * progressive media, lets a PreprocessHttpResponseLoader take over the response, so the returned
 * length and read come from it. Header changes are applied both locally and upstream.
 */
package com.bitmovin.player.core.datasource;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmData;
import com.bitmovin.player.api.drm.DrmRequest;
import com.bitmovin.player.api.network.HttpRequest;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.WarningCallback;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PreprocessingHttpDataSource implements HttpDataSource {
    private static final cq.a_2 LOG = cq.b_2.i(PreprocessingHttpDataSource.class);

    private final HttpDataSource upstream;
    private final HttpRequestType requestType;
    private final NetworkConfig networkConfig;
    private final WarningCallback warningEmitter;
    /**
     * toHttpRequest takes its headers from this object, so only headers set through this wrapper
     * reach the callback.
     */
    private final RequestProperties requestProperties;

    /**
     * Non-null only after an open for which a response callback was configured; read and close use
     * it to choose between the loader and upstream.
     */
    private PreprocessHttpResponseLoader responseInterceptor;
    /**
     * Holds the request built for or returned by the callback, so the response loader gets the
     * rewritten request rather than one rebuilt from the DataSpec.
     */
    private HttpRequest preprocessedRequest;
    /**
     * When set, requests built for the callbacks are DrmRequests carrying this data typed as a
     * PSSH box.
     */
    private byte[] drmInitData;

    public PreprocessingHttpDataSource(HttpRequestType requestType, HttpDataSource upstream, NetworkConfig config, WarningCallback warningEmitter) {
        this.requestType = requestType;
        this.upstream = upstream;
        this.networkConfig = config;
        this.warningEmitter = warningEmitter;
        this.requestProperties = new RequestProperties();
    }

    private HttpRequest toHttpRequest(DataSpec dataSpec) {
        String uri = dataSpec.a.toString();
        Map<String, String> headers = requestProperties.c();
        byte[] body = dataSpec.d;
        String method = HttpMethodMapper.toRequestMethod(dataSpec.c);
        // With no DRM init data, the callbacks receive a plain HttpRequest with the same URL,
        // headers, body and method.
        return drmInitData != null
                ? new DrmRequest(new DrmData(drmInitData, DrmData.Type.PsshBox), uri, headers, body, method)
                : new HttpRequest(uri, headers, body, method);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public void clearAllRequestProperties() {
        synchronized (requestProperties) {
            requestProperties.a();
        }
        upstream.clearAllRequestProperties();
    }

    @Override
    public void clearRequestProperty(String name) {
        j9.a_2.e(name);
        synchronized (requestProperties) {
            requestProperties.d(name);
        }
        upstream.clearRequestProperty(name);
    }

    @Override
    public void close() throws HttpDataSourceException {
        if (responseInterceptor != null) {
            responseInterceptor.close();
        }
        upstream.close();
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

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        Future<HttpRequest> preprocessed = null;
        // If either the config or its request callback is absent, the original DataSpec and
        // headers are used unchanged.
        if (networkConfig != null && networkConfig.getPreprocessHttpRequestCallback() != null) {
            preprocessedRequest = toHttpRequest(dataSpec);
            preprocessed = networkConfig.getPreprocessHttpRequestCallback().preprocessHttpRequest(requestType, preprocessedRequest);
        }
        if (preprocessed != null) {
            try {
                // Future.get blocks this loading thread until the callback finishes; a null result
                // keeps the request built above.
                HttpRequest request = preprocessed.get();
                if (request != null) {
                    preprocessedRequest = request;
                    // toDataSpec also replaces every header, locally and upstream, with the
                    // headers of the returned request.
                    dataSpec = toDataSpec(dataSpec, preprocessedRequest);
                }
            } catch (InterruptedException | ExecutionException exception) {
                String message = "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: " + getUri();
                warningEmitter.emitWarning(SourceWarningCode.General, message);
                LOG.c(message);
            }
        }

        // upstream is opened with the possibly rewritten DataSpec before any response processing
        // starts.
        long result = upstream.open(dataSpec);

        // Progressive media requests are passed through without response preprocessing.
        if (requestType != HttpRequestType.MediaProgressive && networkConfig != null && networkConfig.getPreprocessHttpResponseCallback() != null) {
            // The loader receives upstream and its opened length so that it can read the response
            // itself; the rewritten request is preferred, and a request is built from the final
            // DataSpec only when none exists.
            responseInterceptor = new PreprocessHttpResponseLoader(
                    preprocessedRequest != null ? preprocessedRequest : toHttpRequest(dataSpec),
                    networkConfig.getPreprocessHttpResponseCallback(),
                    requestType,
                    upstream,
                    ScopeProvider.create(),
                    result
            );
            // The caller sees the loader's available byte count in place of upstream's result.
            result = responseInterceptor.getAvailableBytes();
        } else {
            // Reset on every open, so a reused instance never reads through a loader left from an
            // earlier request.
            responseInterceptor = null;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        return responseInterceptor != null ? responseInterceptor.read(buffer, offset, length) : upstream.read(buffer, offset, length);
    }

    @Override
    public void setRequestProperty(String name, String value) {
        j9.a_2.e(name);
        j9.a_2.e(value);
        synchronized (requestProperties) {
            requestProperties.e(name, value);
        }
        upstream.setRequestProperty(name, value);
    }

    private DataSpec toDataSpec(DataSpec originalDataSpec, HttpRequest request) {
        Uri uri = Uri.parse(request.getUrl());
        int method = HttpMethodMapper.toDataSpecMethod(request.getMethod());
        DataSpec newDataSpec = originalDataSpec.a().i(uri).d(method).c(request.getBody()).a();

        // All existing headers are dropped before the request's headers are set, so a header the
        // callback removed is not sent, and a null header map leaves none at all.
        clearAllRequestProperties();
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return newDataSpec;
    }

    /**
     * Affects only requests built after this call; passing null returns to plain HttpRequests.
     */
    public void setDrmInitData(byte[] drmInitData) {
        this.drmInitData = drmInitData;
    }
}
