/*
 * Follows HTTP redirects by hand and returns a connected HttpURLConnection for the final address.
 * getRedirectedConnection keeps one StringBuffer, which getConnectionOrSetUrl empties on each
 * call. That method either refills the buffer with the next location and returns null, or leaves
 * it empty and returns a connection, or null on failure. The loop ends when a connection or an
 * empty buffer comes back.
 */
package nl.obleria.npo.radio1.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlUtils {
    private static final int sUrlRedirectTimeout = 15000;

    private static HttpURLConnection getConnectionOrSetUrl(StringBuffer url) {
        try {
            URL requestUrl = new URL(url.toString());
            // The buffer is cleared before connecting, so any exception leaves it empty, and the
            // caller reads that as failure rather than retrying the same URL.
            url.setLength(0);

            URLConnection connection = requestUrl.openConnection();
            connection.setConnectTimeout(sUrlRedirectTimeout);
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.connect();
            Map<String, List<String>> headerFields = httpConnection.getHeaderFields();
            if (headerFields != null) {
                List<String> location = headerFields.get("location");
                // A Location equal to the requested URL is not followed, so a page that redirects
                // to itself is returned as is instead of looping. Only the first Location value is
                // used.
                if (location != null && !location.isEmpty() && !location.get(0).equals(requestUrl.toString())) {
                    httpConnection.disconnect();
                    url.append(location.get(0));
                    return null;
                }
            }
            return httpConnection;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HttpURLConnection getRedirectedConnection(String url) {
        StringBuffer urlBuffer = new StringBuffer(url);
        HttpURLConnection connection;
        do {
            connection = getConnectionOrSetUrl(urlBuffer);
            // A null result with a refilled buffer means a redirect, so the loop connects again to
            // the new address.
            if (connection != null)
                return connection;
            else if (urlBuffer.length() == 0 || urlBuffer.length() <= 0)
                return null;

        } while (true);
    }
}
