/*
 * Passes extra HTTP headers to loadUrl when a map is given; a null map falls back to plain
 * loadUrl.
 */
package app.extensions

import android.webkit.WebView

fun WebView.loadUrlWithHeaders(url: String, headers: Map<String, String>?) {
    headers?.let {
        loadUrl(url, it)
    } ?: loadUrl(url)
}
