package app.messenger

import repository.MessengerRepository

class MessengerRepositoryClearer(
    private val messengerRepository: MessengerRepository,
) {

    /** Empties the message history and signs the messenger out. */
    fun clear() = messengerRepository.logout()
}
