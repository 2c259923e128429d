/*
 * Clears the service's pending-play flag by emitting false from inside a coroutine; the scope
 * argument is not read.
 */
package nl.obleria.npo.presentation

import kotlinx.coroutines.CoroutineScope
import nl.obleria.npo.presentation.player.PlayerService

internal class ReloadLivePlayerEmitter(private val binder: PlayerService.PlayerBinder) : suspend (CoroutineScope) -> Unit {
    suspend fun emitPlayPending() {
        binder.service.isPlayPendingFlow.emit(false)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        emitPlayPending()
    }
}
