package app.providers

import repository.MessengerRepository

/**
 * Exposes only chat reads from the messenger repository.
 */
class MessengerChatsProvider(private val messengerRepository: MessengerRepository) {
    fun getChats() = messengerRepository.getChats()
}
