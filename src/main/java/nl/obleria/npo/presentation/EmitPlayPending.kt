/*
 * Marks playback as pending by emitting true on the bound service's pending flow.
 */
package nl.obleria.npo.presentation

import nl.obleria.npo.presentation.player.PlayerService

internal suspend fun emitPlayPending(binder: PlayerService.PlayerBinder) {
    binder.service.isPlayPendingFlow.emit(true)
}
