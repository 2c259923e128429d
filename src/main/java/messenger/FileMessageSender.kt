package messenger

import java.io.File
import repository.MessengerRepository

/**
 * Forwards the file unchanged to the messenger repository.
 */
public class FileMessageSender(
    private val messengerRepository: MessengerRepository,
) {
    public fun sendFile(file: File) {
        messengerRepository.sendFile(file)
    }
}
