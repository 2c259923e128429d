/*
 * Turns player error codes into PlayerEvent.Error events on the player event emitter. reportError
 * resolves the message through ErrorMessageResolver, filling {{0}}, {{1}}… with the replacements
 * in order, then hands the event to emitError, which callers can also use with a prebuilt event.
 */
package com.bitmovin.player.core.events

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.eventemitter.PlayerEventEmitter

internal class PlayerErrorReporter(
    private val context: Context,
    private val eventEmitter: PlayerEventEmitter
) : ErrorReporter {

    private fun resolveMessage(context: Context, deficiencyCode: DeficiencyCode, vararg replacements: String) =
        ErrorMessageResolver.getMessage(context, deficiencyCode, *replacements)

    override fun reportError(errorCode: PlayerErrorCode, data: Any?, vararg replacements: String) {
        // A code with no mapped string resource yields an empty message, but the event is still
        // emitted.
        val errorMessage = resolveMessage(context, errorCode, *replacements)
        emitError(PlayerEvent.Error(errorCode, errorMessage, data))
    }

    override fun emitError(errorEvent: PlayerEvent.Error) {
        eventEmitter.emit(errorEvent)
    }
}
