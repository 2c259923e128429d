/*
 * Runs the messenger connection: starting and stopping a socket, logging in by guid, and sending
 * text, photo, audio and votes. It exposes messages, connection state and authentication state as
 * mutable state flows, which callers can also set through the update methods.
 */
package repository

import nl.obleria.npo.domain.model.Message
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.MessengerConnectionState
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

interface MessengerRepository {
    fun startSocket()

    fun stopSocket()

    fun sendPhotoMessage(bitmapUri: String, text: String, isLocal: Boolean)

    fun updateAuthenticationState(state: MessengerAuthenticationState)

    /** True when the server took the vote and sent the poll message back. */
    suspend fun sendVote(pollId: String, optionId: String): Boolean

    fun sendTextMessage(textMessage: String)

    fun login(guid: String)

    /**
     * Returned as a MutableStateFlow, so a caller holding it can write the list directly.
     */
    fun getMessageList(): MutableStateFlow<List<Message>>

    fun getConnectionState(): MutableStateFlow<MessengerConnectionState>

    fun logout()

    fun sendAudioMessage(file: File)

    fun getAuthenticationState(): MutableStateFlow<MessengerAuthenticationState>

    fun reconnect()

    fun updateConnectionState(state: MessengerConnectionState)
}
