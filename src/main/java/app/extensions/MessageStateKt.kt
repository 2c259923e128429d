/*
 * Maps each message sending state to the string resource for its label, with one branch per state.
 */
package app.extensions

import androidx.annotation.StringRes

import app.resources.StringIds

import nl.obleria.npo.domain.model.MessageState

@StringRes
fun MessageState.getMessageStateLabelRes() = when (this) {
    MessageState.DEFAULT -> StringIds.messageStateDefault
    MessageState.SENDING -> StringIds.messageStateSending
    MessageState.SENT -> StringIds.messageStateSent
    MessageState.ERROR -> StringIds.messageStateError
}
