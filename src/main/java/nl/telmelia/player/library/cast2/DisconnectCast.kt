/*
 * Exposes a disconnect on the shared cast manager as a callable singleton.
 */
package nl.telmelia.player.library.cast2

import app.player.CastManagerHolder

object DisconnectCast : () -> Unit {
    override fun invoke() {
        return CastManagerHolder.castManager.disconnect()
    }
}
