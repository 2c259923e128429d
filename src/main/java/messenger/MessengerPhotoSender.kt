/*
 * Forwards a photo URI, text and flag unchanged to the repository's photo-message send.
 */
package messenger

import repository.MessengerRepository

public class MessengerPhotoSender(
    private val messengerRepository: MessengerRepository,
) {
    public fun send(
        bitmapUri: String,
        text: String,
        flag: Boolean,
    ) {
        messengerRepository.sendPhotoMessage(bitmapUri, text, flag)
    }
}
