/*
 * Exposes the repository's message list as a StateFlow, which always holds a current list for
 * collectors.
 */
package app.messenger

import kotlinx.coroutines.flow.StateFlow
import nl.obleria.npo.domain.model.Message
import repository.MessengerRepository

class MessengerRepositoryProvider(
    private val messengerRepository: MessengerRepository,
) {

    fun getFlow(): StateFlow<List<Message>> = messengerRepository.getMessageList()
}
