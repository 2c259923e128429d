/*
 * Supplies the offline content manager from OfflineModule on each invocation, typed as Any.
 */
package nl.telmelia.player.library.offline2

import nl.telmelia.player.library.data.offline.module.OfflineModule

object OfflineContentManagerProvider : () -> Any {

    override fun invoke(): Any {
        return OfflineModule.provideOfflineContentManager()
    }
}
