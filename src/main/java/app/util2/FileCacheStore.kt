/*
 * Stores downloaded files in a subfolder of the app cache directory and keeps each file's ETag in
 * private shared preferences under the same file name; getFileCache pairs them back up.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.File
import nl.telmelia.player.library.domain.player.ui.model.FileCache
import player.cache.FileCacheStore as FileCacheRepository

class FileCacheStore(
    private val context: Context
) : FileCacheRepository {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("NPOPlayerLibrary-UI", Context.MODE_PRIVATE)

    override fun save(file: File, eTag: String?, targetFileName: String) {
        // copyTo creates missing parent folders, and the temporary source is deleted only after
        // the copy succeeds.
        file.copyTo(File(cacheDirectoryPath() + targetFileName), overwrite = true)
        file.delete()
        sharedPreferences.edit {
            putString(targetFileName, eTag)
        }
    }

    override fun getFileCache(fileName: String): FileCache? {
        val path = cacheDirectoryPath() + fileName
        val file = File(path)
        // A missing file yields null even when an ETag is still stored for that name.
        return if (file.exists()) {
            FileCache(
                path = file.path,
                eTag = sharedPreferences.getString(fileName, null)
            )
        } else {
            null
        }
    }

    fun cacheDirectoryPath(): String = "${context.cacheDir}${File.separatorChar}npo_player_cache${File.separatorChar}"
}
