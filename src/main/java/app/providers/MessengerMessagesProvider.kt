package app.providers

import repository.MessengerRepository

/**
 * Exposes only the authentication state of the messenger repository.
 */
class MessengerMessagesProvider(private val messengerRepository: MessengerRepository) {
    fun getFlow() = messengerRepository.getAuthenticationState()
}
