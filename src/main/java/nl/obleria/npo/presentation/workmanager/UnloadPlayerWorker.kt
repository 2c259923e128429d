/*
 * Background work job that logs, then sends the player-unload event through the injected sender,
 * and always reports success without checking whether the event was delivered.
 */
package nl.obleria.npo.presentation.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger2
import app.player.events.PlayerEventSender

class UnloadPlayerWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val sendPlayerEvent: PlayerEventSender,
) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        Logger2.log("unload_player_worker || Unloading player")
        sendUnloadEvent()
        return Result.success()
    }

    private fun sendUnloadEvent() = sendPlayerEvent.sendEvent("playerservice_unload_player")

    companion object
}
