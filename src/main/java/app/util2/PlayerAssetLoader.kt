/*
 * Downloads the player's JS and CSS, keeps accepted copies in the file cache store, and hands
 * their paths to the UI model. getData runs loadJs, then loadCss. Each of those reads the cached
 * entry, sends its ETag with the fetch, and saves any result under a fixed name. cssPath and
 * jsPath read the store at call time and fall back to bundled asset URLs, so getUiModel reflects
 * whatever the last save left.
 */
package app.util2

import android.content.Context
import java.io.File
import nl.telmelia.player.library.data.bitmovin.player.ui.model.BitmovinUIModel
import nl.telmelia.player.library.domain.player.ui.model.FileCache
import nl.telmelia.player.library.domain.player.ui.model.UIModel
import streamlink.PlayerUIApi
import player.cache.FileCacheStore as FileCacheRepository
import player.cache.UIModelProvider

class PlayerAssetLoader(
    private val context: Context,
    private val playerUIApi: PlayerUIApi,
    private val fileCacheRepository: FileCacheRepository
) : UIModelProvider {

    private val uiFileValidator: UIFileValidator = DefaultUIFileValidator

    override suspend fun getData() {
        loadJs()
        loadCss()
    }

    override fun getUiModel(): UIModel = BitmovinUIModel(cssPath(), jsPath())

    /**
     * Returns null on a missing body, a rejected script or any exception, so the previously cached
     * file and its ETag stay in place.
     */
    suspend fun downloadFile(cache: FileCache?, url: String): CacheResult? {
        return try {
            val response = playerUIApi.fetch(url, cache?.eTag)

            val responseBody = response.body() ?: return null

            responseBody.byteStream().use { input ->
                val newETag = response.headers()["ETag"]
                val tempFile = tempFileFor(newETag)
                tempFile.parentFile?.mkdirs()

                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }

                // Downloaded scripts are only cached when the validator accepts them
                if (url.endsWith(".js") && !uiFileValidator.isValid(tempFile)) {
                    null
                } else {
                    CacheResult(tempFile, newETag)
                }
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Uses the ETag as the file name only when its canonical path stays inside cacheDir. A null
     * tag, or one that resolves outside, such as a tag with '..' segments, gets a millisecond
     * timestamp name instead.
     */
    private fun tempFileFor(eTag: String?): File {
        val cacheDir = context.cacheDir
        val fallbackName = System.currentTimeMillis().toString()
        if (eTag == null) return File(cacheDir, fallbackName)
        val candidate = File(cacheDir, eTag)
        val basePath = cacheDir.canonicalFile.path + File.separator
        return if (candidate.canonicalFile.path.startsWith(basePath)) {
            candidate
        } else {
            File(cacheDir, fallbackName)
        }
    }

    suspend fun loadCss() {
        val cachedFile: FileCache? = fileCacheRepository.getFileCache("npoplayer.css")
        val result = downloadFile(cachedFile, "npoplayer.css")
        result?.let {
            fileCacheRepository.save(it.file, it.eTag, "npoplayer.css")
        }
    }

    fun cssPath(): String {
        val cachedFile: FileCache? = fileCacheRepository.getFileCache("npoplayer.css")
        return cachedFile?.path ?: ("file:///android_asset/npo_player_assets" + File.separatorChar + "npoplayer.css")
    }

    suspend fun loadJs() {
        val cachedFile: FileCache? = fileCacheRepository.getFileCache("npoplayer.js")

        val result = downloadFile(cachedFile, "npoplayer.js")
        result?.let {
            fileCacheRepository.save(it.file, it.eTag, "npoplayer.js")
        }
    }

    fun jsPath(): String {
        val cachedFile: FileCache? = fileCacheRepository.getFileCache("npoplayer.js")
        return cachedFile?.path ?: ("file:///android_asset/npo_player_assets" + File.separatorChar + "npoplayer.js")
    }
}
