package app.providers

import repository.MessengerRepository

/**
 * Exposes only the connection state from the messenger repository.
 */
class MessengerChatsProvider(private val messengerRepository: MessengerRepository) {
    fun getChats() = messengerRepository.getConnectionState()
}
