/*
 * Starts the messenger connection by delegating to MessengerRepository.startSocket.
 */
package messenger.actions

import repository.MessengerRepository

class ConnectMessengerAction(
    private val messengerRepository: MessengerRepository,
) {

    fun run() {
        messengerRepository.startSocket()
    }
}
