package nl.telmelia.player.library.offline

import offline.OfflineContentManager
import java.io.File

class OfflineSourceLambda(private val source: OfflineContentManager) : () -> File? {
    /**
     * Only the manager's context is used, and the result may be null.
     */
    override fun invoke() = OfflineContentManager.getOfflineDirectory(source.context)
}
