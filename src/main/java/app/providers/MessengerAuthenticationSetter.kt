/*
 * Forwards an authentication state to the messenger repository and returns whatever the
 * repository's update call returns.
 */
package app.providers

import repository.MessengerRepository
import nl.obleria.npo.domain.model.MessengerAuthenticationState

class MessengerAuthenticationSetter(private val messengerRepository: MessengerRepository) {
    fun setAuthenticationState(state: MessengerAuthenticationState) =
        messengerRepository.updateAuthenticationState(state)
}
