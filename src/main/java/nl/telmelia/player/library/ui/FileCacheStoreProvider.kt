/*
 * Creates a new FileCacheStore on each invocation, using the context held by PlayerUIModule.
 */
package nl.telmelia.player.library.ui

import app.util2.FileCacheStore
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

object FileCacheStoreProvider : () -> FileCacheStore {

    override fun invoke(): FileCacheStore {
        return FileCacheStore(PlayerUIModule.context)
    }
}
