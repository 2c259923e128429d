/*
 * Creates a directory along with any missing parents and reports the outcome as an InsertStatus.
 */
package nl.telmelia.player.library.storage

import java.io.File
import nl.telmelia.player.library.status.InsertStatus

class CreateDirectoryAction(
    private val file: File
) {
    suspend fun createDirectory(): InsertStatus {
        // Any existing path, whether a file or a directory, returns ALREADY_EXISTS without calling
        // mkdirs.
        if (file.exists()) {
            return InsertStatus.ALREADY_EXISTS
        }

        // A false result from mkdirs and a SecurityException both map to FAILED.
        return try {
            when (file.mkdirs()) {
                true -> InsertStatus.SUCCESS
                false -> InsertStatus.FAILED
            }
        } catch (e: SecurityException) {
            InsertStatus.FAILED
        }
    }
}
