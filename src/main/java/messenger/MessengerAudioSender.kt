/*
 * Passes an audio file unchanged to the repository's audio-message send.
 */
package messenger

import java.io.File
import repository.MessengerRepository

public class MessengerAudioSender(
    private val messengerRepository: MessengerRepository,
) {
    public fun send(file: File) {
        messengerRepository.sendAudioMessage(file)
    }
}
