/*
 * Reads the shared cast manager's connected flag each time it is invoked.
 */
package nl.telmelia.player.library.cast2

import app.player.CastManagerHolder

object IsCastConnected : () -> Boolean {
    override fun invoke(): Boolean {
        return CastManagerHolder.castManager.isConnected
    }
}
