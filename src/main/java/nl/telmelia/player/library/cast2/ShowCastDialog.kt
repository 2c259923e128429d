/*
 * Shows the shared cast manager's dialog and returns that call's result.
 */
package nl.telmelia.player.library.cast2

import app.player.CastManagerHolder

object ShowCastDialog : () -> Any {
    override fun invoke(): Any {
        return CastManagerHolder.castManager.showDialog()
    }
}
