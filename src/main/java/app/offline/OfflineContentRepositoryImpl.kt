/*
 * Keeps offline content under the app's files directory in a folder named "offline", with one
 * subdirectory per content id that holds a single ".npoPlayer" file. requestOfflineContent reads
 * the source configuration back from that file on the IO dispatcher and hands it with the file to
 * NPOOfflineContentImpl. createOfflineFile makes sure the offline root exists and then has
 * NPOOfflineContentImpl create content for the computed file. The path functions sit in the
 * companion so that callers without an instance compute the same locations.
 */
package app.offline

import android.content.Context
import offline.OfflineContentRepository
import app.strings.toPathSegment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.data.bitmovin.offline.model.NPOOfflineContentImpl
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import app.download.Download as NPOOfflineContent
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.status.InsertStatus
import nl.telmelia.player.library.offline3.OfflineConfigReader

class OfflineContentRepositoryImpl(
    val context: Context,
) : OfflineContentRepository {
    companion object {
        fun getOfflineDirectory(context: Context): File {
            return File(context.filesDir.toString() + File.separator + "offline")
        }

        fun getContentDirectoryPath(
            contentId: String,
            context: Context,
        ): String {
            // The trailing separator lets a file name be appended directly. With S =
            // contentId.toPathSegment(), the result is <filesDir>/offline/S/.
            return getOfflineDirectory(context).absolutePath + File.separator + contentId.toPathSegment() + File.separator
        }
    }

    /**
     * Lazy, so filesDir is first read when createOfflineFile needs the directory.
     */
    private val offlineDirectory: File by lazy {
        getOfflineDirectory(context)
    }

    fun getContentFile(contentId: String): File {
        val directoryPath = getContentDirectoryPath(contentId, context)
        // With S as above, the full path is <filesDir>/offline/S/S.npoPlayer.
        val fileName = directoryPath + contentId.toPathSegment() + ".npoPlayer"
        return File(fileName)
    }

    override suspend fun requestOfflineContent(contentId: String): NPOOfflineContent? {
        val file = getContentFile(contentId)

        // A missing file returns null without switching to the IO dispatcher.
        if (!file.exists()) return null

        val sourceConfig =
            withContext(Dispatchers.IO) {
                // Blocking reading runs on the IO dispatcher; the config is read back in the JSON
                // form that createOfflineFile wrote.
                OfflineConfigReader(file)(this)
            }

        return NPOOfflineContentImpl.loadNPOOfflineContent(
            sourceConfig,
            file,
            context,
        )
    }

    @Throws(NPOOfflineContentException.CannotCreateFile::class)
    override suspend fun createOfflineFile(sourceConfig: NPOSourceConfig): NPOOfflineContent {
        val insertStatus =
            withContext(Dispatchers.IO) {
                // Null means the directory was made or exists, also when a download started at the same time made it
                // first (its mkdirs then returns false); FAILED only when there is still no directory.
                if (offlineDirectory.mkdirs() || offlineDirectory.isDirectory) null else InsertStatus.FAILED
            }
        // A root that cannot be created surfaces to the caller as CannotCreateFile.
        if (insertStatus == InsertStatus.FAILED) throw NPOOfflineContentException.CannotCreateFile

        // The file is keyed by uniqueId, the same id that requestOfflineContent looks up.
        val file = getContentFile(sourceConfig.uniqueId)

        return NPOOfflineContentImpl.createNPOOfflineContent(
            sourceConfig,
            file,
            context,
        )
    }
}
