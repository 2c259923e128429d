package messenger

import repository.MessengerRepository

public class MessengerSender(
    private val messengerRepository: MessengerRepository,
) {
    /**
     * Passes uri, text and flag through unchanged to the repository.
     */
    public fun sendBitmap(
        bitmapUri: String,
        text: String,
        flag: Boolean,
    ) {
        messengerRepository.sendBitmap(bitmapUri, text, flag)
    }
}
