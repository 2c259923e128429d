/*
 * Stops the messenger connection by delegating to MessengerRepository.stopSocket.
 */
package messenger.actions

import repository.MessengerRepository

class DisconnectMessengerAction(
    private val messengerRepository: MessengerRepository,
) {

    fun run() {
        messengerRepository.stopSocket()
    }
}
