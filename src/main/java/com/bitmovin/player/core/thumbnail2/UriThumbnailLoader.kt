/*
 * Reads an entire thumbnail track from a URI into a byte array wrapped in a PlaylistLoadResult.
 * Network URLs, Android asset URLs and local file URIs are checked in that order, and each opens
 * its own stream. An empty URI, an unrecognized scheme, an IOException or a cancellation each
 * yields a Failure carrying a ThumbnailLoadingFailed warning instead of a thrown error.
 */
package com.bitmovin.player.core.thumbnail2

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.URLUtil
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.util.toUrl
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CancellationException

internal class UriThumbnailLoader(
    private val asset: AssetManager,
    private val scopeProvider: ScopeProvider,
) : PlaylistLoader {
    /**
     * Opening and reading run on the provider's IO dispatcher, so the blocking stream work stays
     * off the calling coroutine's dispatcher.
     */
    override suspend fun load(uri: String): PlaylistLoadResult = withContext(scopeProvider.dispatchers.io) {
        if (uri.isEmpty()) {
            PlaylistLoadResult.Failure(
                SourceEvent.Warning(
                    SourceWarningCode.ThumbnailLoadingFailed,
                    "Could not load thumbnail track",
                ),
            )
        } else {
            try {
                when {
                    URLUtil.isNetworkUrl(uri) -> callInterruptible {
                        val connection = toUrl(uri).openConnection()
                        // The connect timeout is in milliseconds, so an unreachable host fails
                        // with an IOException after 10 seconds.
                        connection.connectTimeout = 10000
                        connection.getInputStream()
                    }
                    // AssetManager expects a path relative to the assets folder
                    URLUtil.isAssetUrl(uri) -> callInterruptible { asset.open(uri.removePrefix("file:///android_asset/")) }
                    // If the parsed URI has no path, the raw string is used as the file path.
                    Util.isLocalFileUri(Uri.parse(uri)) -> callInterruptible { FileInputStream(Uri.parse(uri).path ?: uri) }
                    else -> throw IOException("Unable to categorize uri scheme")
                }.use { inputStream -> PlaylistLoadResult.Success(inputStream.readBytes()) }
            } catch (e: IOException) {
                // This branch also handles the uncategorized-scheme exception thrown above, so
                // that case yields the same warning.
                logger.d("Could not load thumbnail track", e)
                PlaylistLoadResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Could not load thumbnail track",
                    ),
                )
            } catch (e: CancellationException) {
                // A cancellation becomes a Failure result with its own message instead of
                // propagating out of load.
                logger.e("Thumbnails download has been cancelled", e)
                PlaylistLoadResult.Failure(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnails download has been cancelled",
                    ),
                )
            }
        }
    }
}
