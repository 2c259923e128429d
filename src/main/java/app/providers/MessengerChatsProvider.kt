package app.providers

import app.messenger.MessengerRepository

/**
 * Exposes only chat reads from the messenger repository.
 */
class MessengerChatsProvider(private val messengerRepository: MessengerRepository) {
    fun getChats() = messengerRepository.getChats()
}
