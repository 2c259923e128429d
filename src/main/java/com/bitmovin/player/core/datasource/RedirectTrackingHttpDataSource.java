/*
 * Extends DefaultHttpDataSource with an optional manual redirect mode. When it is enabled,
 * makeConnection follows 3xx responses itself and records each hop in a map from a first-requested
 * URI to its latest target. getResponseCode then reports the status seen by that loop, and open
 * rewrites later requests for a recorded URI straight to its last known target. When it is
 * disabled, the connection and response code come from the parent unchanged. The map lives as long
 * as the instance and is never cleared.
 */
package com.bitmovin.player.core.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RedirectTrackingHttpDataSource extends DefaultHttpDataSource {

    /**
     * Off by default and switched through setManualRedirects; it affects makeConnection, open and
     * getResponseCode together.
     */
    private boolean manualRedirects = false;
    /**
     * Status of the last connection made in manual mode; it stays 0 until one is made.
     */
    private int responseCode = 0;
    /**
     * Keys are URIs that were redirected, and values are the newest location reached from them
     * along the chain.
     */
    private Map<Uri,Uri> redirectMap;

    public RedirectTrackingHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        redirectMap = new HashMap<>();
    }

    private static final int MAX_REDIRECTS = 20;

    /**
     * For example, after a→b→c was recorded, opening a connects straight to c and skips both
     * redirect round trips.
     */
    private DataSpec applyRedirect(DataSpec originalDataSpec) {
        Uri redirect = getRedirect(originalDataSpec.a);
        if (redirect != null) {
            return originalDataSpec
                    .a()
                    .i(redirect)
                    .a();
        }

        return originalDataSpec;
    }

    public Uri getRedirect(Uri initialRequestUri) {
        return redirectMap.get(initialRequestUri);
    }

    @Override
    public int getResponseCode() {
        // Manual mode returns the status stored by the redirect loop.
        return manualRedirects ? responseCode : super.getResponseCode();
    }

    /**
     * Per default, the HTTP data source redirects internally.
     * If the original data spec is needed, redirects need to be handled manually.
     */
    @Override
    protected HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
        // Automatic mode hands the whole connection to the parent.
        if (!manualRedirects) {
            return makeDirectConnection(dataSpec);
        }

        URL url = new URL(dataSpec.a.toString());
        int httpMethod = dataSpec.c;
        byte[] httpBody = dataSpec.d;
        long position = dataSpec.g;
        long length = dataSpec.h;
        boolean allowGzip = dataSpec.d(1);
        int redirectCount = 0;
        // The check redirectCount++ <= 20 lets the loop run 21 times: the first request plus up to
        // 20 redirects. When the next check fails, the count has reached 22, which is the number
        // shown in the exception message.
        while (redirectCount++ <= MAX_REDIRECTS) {
            Map<String, String> requestParameters = dataSpec.e;
            URL requestedUrl = url;
            // followRedirects is false so that each 3xx response comes back here to be handled and
            // recorded.
            HttpURLConnection connection = makeDirectConnection(
                    url,
                    httpMethod,
                    httpBody,
                    position,
                    length,
                    allowGzip,
                    false,
                    requestParameters
            );
            // Kept in the field so that getResponseCode reports the last status seen, including
            // the final non-redirect one.
            responseCode = connection.getResponseCode();
            // 307 and 308 require the same method and body to be resent, so they are followed only
            // for requests without a body; 300 to 303 are always followed, with the body dropped
            // for later hops.
            if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                    || (httpBody == null
                        && (responseCode == 307 /* HTTP_TEMP_REDIRECT */
                        || responseCode == 308 /* HTTP_PERM_REDIRECT */))) {
                httpBody = null;
                String location = connection.getHeaderField("Location");
                // The redirect connection is released before the next hop is made.
                connection.disconnect();
                // A relative Location is resolved against the current URL, and a non-HTTP(S)
                // target, or a protocol change when that is disallowed, throws a
                // ProtocolException.
                url = resolveRedirect(url, location, allowCrossProtocolRedirects);
                // Each hop is recorded; for example, a→b followed by b→c turns the entry a→b into
                // a→c.
                recordRedirect(Uri.parse(requestedUrl.toString()), Uri.parse(url.toString()));
            } else{
                return connection;
            }
        }
        throw new NoRouteToHostException("Too many redirects: " + redirectCount);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // Known redirects are applied before opening only in manual mode.
        return super.open(manualRedirects ? applyRedirect(dataSpec) : dataSpec);
    }

    private void recordRedirect(Uri originalRequestUrl, Uri nextUrl) {
        // Linear scan: if a recorded chain currently ends at this hop's source, that chain is
        // extended instead of adding a new key.
        for (Map.Entry<Uri, Uri> entry : redirectMap.entrySet()) {
            if (j9.z0_2.c(entry.getValue(), originalRequestUrl)) {
                entry.setValue(nextUrl);
                return;
            }
        }

        // Existing keys are never overwritten here, so the first target recorded for a URI stays
        // unless a chain through it is extended above.
        if (!redirectMap.containsKey(originalRequestUrl)) {
            redirectMap.put(originalRequestUrl, nextUrl);
        }
    }

    /**
     * Both overloads call the parent's connection code directly, bypassing the manual loop in
     * makeConnection.
     */
    protected HttpURLConnection makeDirectConnection(DataSpec dataSpec) throws IOException {
        return super.makeConnection(dataSpec);
    }

    protected HttpURLConnection makeDirectConnection(URL url, int httpMethod, byte[] httpBody, long position,
                                                     long length, boolean allowGzip, boolean followRedirects, Map<String, String> requestParameters) throws IOException {
        return super.makeConnection(url, httpMethod, httpBody, position, length, allowGzip, followRedirects, requestParameters);
    }

    public void setManualRedirects(boolean manualRedirects) {
        this.manualRedirects = manualRedirects;
    }

    private static URL resolveRedirect(URL originalUrl, String location, boolean allowCrossProtocolRedirects)
            throws IOException {
        // A redirect status without a Location header cannot be followed, so it fails the open.
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }
        // Form the new url.
        URL url = new URL(originalUrl, location);
        // Check that the protocol of the new url is supported.
        String protocol = url.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }
        // Reject protocol changes unless cross-protocol redirects are allowed.
        if (!allowCrossProtocolRedirects && !protocol.equals(originalUrl.getProtocol())) {
            throw new ProtocolException(
                    "Disallowed cross-protocol redirect ("
                            + originalUrl.getProtocol()
                            + " to "
                            + protocol
                            + ")");
        }
        return url;
    }
}
