/*
 * Forwards a new connection state to the messenger repository and returns whatever its update call
 * returns.
 */
package app.providers

import repository.MessengerRepository
import nl.obleria.npo.domain.model.MessengerConnectionState

class MessengerConnectionSetter(private val messengerRepository: MessengerRepository) {
    fun setConnectionState(state: MessengerConnectionState) =
        messengerRepository.updateConnectionState(state)
}
