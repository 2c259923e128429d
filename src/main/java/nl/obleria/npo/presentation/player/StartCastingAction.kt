/*
 * Singleton action that starts casting through CastManagerHolder when invoked.
 */
package nl.obleria.npo.presentation.player

import app.player.CastManagerHolder

object StartCastingAction : () -> Unit {
    fun startCasting() {
        CastManagerHolder.startCasting()
    }
    override fun invoke() = startCasting()
}
