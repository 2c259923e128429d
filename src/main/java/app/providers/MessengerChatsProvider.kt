package app.providers

import repository.MessengerRepository

/**
 * Exposes only the connection state of the messenger repository.
 */
class MessengerChatsProvider(private val messengerRepository: MessengerRepository) {
    fun getFlow() = messengerRepository.getConnectionState()
}
