/*
 * Passes a text message unchanged to the repository's text-message send.
 */
package messenger

import repository.MessengerRepository

public class TextMessageSender(
    private val messengerRepository: MessengerRepository,
) {
    public fun send(textMessage: String) {
        messengerRepository.sendTextMessage(textMessage)
    }
}
