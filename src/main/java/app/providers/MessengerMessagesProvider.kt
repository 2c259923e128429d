package app.providers

import repository.MessengerRepository

/**
 * Exposes only message reads from the messenger repository.
 */
class MessengerMessagesProvider(private val messengerRepository: MessengerRepository) {
    fun getMessages() = messengerRepository.getMessages()
}
