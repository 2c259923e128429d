package app.providers

import repository.MessengerRepository

/**
 * Exposes only the authentication state from the messenger repository.
 */
class MessengerMessagesProvider(private val messengerRepository: MessengerRepository) {
    fun getMessages() = messengerRepository.getAuthenticationState()
}
