/*
 * Reports source errors and warnings as SourceEvent.Error and SourceEvent.Warning on the source
 * event emitter. Each report method resolves a message through ErrorMessageResolver, substituting
 * replacements into {{index}} placeholders. It then passes the built event to the matching emit
 * method, which forwards it unchanged.
 */
package com.bitmovin.player.core.events

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.eventemitter.SourceEventEmitter

internal class SourceErrorReporter(
    private val context: Context,
    private val eventEmitter: SourceEventEmitter
) : DeficiencyService {

    private fun resolveMessage(context: Context, deficiencyCode: DeficiencyCode, vararg replacements: String) =
        ErrorMessageResolver.getMessage(context, deficiencyCode, *replacements)

    override fun reportError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String) {
        val errorMessage = resolveMessage(context, errorCode, *replacements)
        emitError(SourceEvent.Error(errorCode, errorMessage, data))
    }

    fun emitError(errorEvent: SourceEvent.Error) {
        eventEmitter.emit(errorEvent)
    }

    override fun reportWarning(warningCode: SourceWarningCode, vararg replacements: String) {
        // A warning code missing from the resolver's warning map still emits, with an empty
        // message. Replacements without a matching placeholder are ignored.
        val warningMessage = resolveMessage(context, warningCode, *replacements)
        emitWarning(SourceEvent.Warning(warningCode, warningMessage))
    }

    override fun emitWarning(warningEvent: SourceEvent.Warning) {
        eventEmitter.emit(warningEvent)
    }
}
