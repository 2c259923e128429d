package nl.telmelia.player.library.offline

import app.offline.OfflineContentManager2
import java.io.File

class OfflineDirectoryProvider(private val source: OfflineContentManager2) : () -> File? {
    /**
     * Only the manager's context is used, and the result may be null.
     */
    override fun invoke() = OfflineContentManager2.getOfflineDirectory(source.context)
}
