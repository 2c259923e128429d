/*
 * Hands out one SimpleCache per absolute folder, creating a new one whenever the folder is not
 * locked and otherwise returning the stored instance.
 */
package com.bitmovin.player.core.download

import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

internal object SimpleCacheProvider {
    private val caches = HashMap<File, SimpleCache>()

    @Synchronized
    fun getCache(folder: File): SimpleCache {
        if (!SimpleCache.isCacheFolderLocked(folder))
            caches[folder.absoluteFile] = SimpleCache(folder, i9.h_2())

        return caches[folder.absoluteFile]!!
    }
}
