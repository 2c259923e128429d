/*
 * Loads a bitmap from either a network connection or the app assets, running on the dispatcher
 * returned by Dispatchers.b(). Any exception is printed and turns into a null result, and any
 * stream that was opened is closed in finally.
 */
package com.bitmovin.player.ui.web.c

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Loads a bitmap from a network URL or an asset path; returns null if it can't be loaded.
 */
suspend fun loadBitmap(
    assets: AssetManager,
    url: String,
): Bitmap? = withContext(Dispatchers.b()) {
    // Throws if the caller was cancelled before any I/O starts.
    ensureActive()

    if (url.isEmpty()) return@withContext null

    var inputStream: InputStream? = null
    return@withContext try {
        // Only http and https URLs go to the network; every other non-empty string is treated as
        // an asset path.
        if (URLUtil.isNetworkUrl(url)) {
            inputStream = URL(url).openConnection().getInputStream()
            BitmapFactory.decodeStream(inputStream)
        } else {
            inputStream = assets.open(url)
            BitmapFactory.decodeStream(inputStream)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        inputStream?.close()
    }
}
