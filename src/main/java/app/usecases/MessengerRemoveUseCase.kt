/*
 * Passes the given guid to MessengerRepository.login and returns nothing.
 */
package app.usecases

import repository.MessengerRepository

class MessengerRemoveUseCase(private val messengerRepository: MessengerRepository) {

    fun removeMessenger(guid: String) {
        messengerRepository.login(guid)
    }
}
