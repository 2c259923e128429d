/*
 * Reconnects the messenger by delegating to MessengerRepository.reconnect.
 */
package messenger.actions

import repository.MessengerRepository

class ReconnectMessengerAction(
    private val messengerRepository: MessengerRepository,
) {

    fun run() {
        messengerRepository.reconnect()
    }
}
