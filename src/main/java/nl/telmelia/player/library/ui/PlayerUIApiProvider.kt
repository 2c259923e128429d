/*
 * Returns the player UI API from PlayerUIModule, typed as Any.
 */
package nl.telmelia.player.library.ui

import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

object PlayerUIApiProvider : () -> Any {

    override fun invoke(): Any {
        return PlayerUIModule.providePlayerUIApi()
    }
}
