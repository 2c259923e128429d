/*
 * Starts casting through the shared cast manager when invoked.
 */
package nl.obleria.npo.presentation

import app.player.CastManagerHolder

internal object StartCastingAction : () -> Unit {
    override fun invoke() {
        CastManagerHolder.startCasting()
    }
}
