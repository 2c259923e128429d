/*
 * Returns OfflineContentRepositoryImpl's offline directory for the repository's own context,
 * looked up again on each call.
 */
package nl.telmelia.player.library.offline

import app.offline.OfflineContentRepositoryImpl
import java.io.File

class OfflineDirectoryProvider(private val source: OfflineContentRepositoryImpl) : () -> File? {
    override fun invoke() = OfflineContentRepositoryImpl.getOfflineDirectory(source.context)
}
