package nl.telmelia.player.library.ui

import cache.FileCacheStore
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

/**
 * Builds a new FileCacheStore on every invoke, backed by PlayerUIModule.context.
 */
object PlayerUIContextProvider : () -> Any {

    override fun invoke(): Any {
        return FileCacheStore(PlayerUIModule.context)
    }
}
