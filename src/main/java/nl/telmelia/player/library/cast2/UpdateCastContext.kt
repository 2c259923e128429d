/*
 * Hands the stored context to the shared cast manager each time it is invoked.
 */
package nl.telmelia.player.library.cast2

import android.content.Context
import app.player.CastManagerHolder

class UpdateCastContext(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        return CastManagerHolder.castManager.updateContext(context)
    }
}
