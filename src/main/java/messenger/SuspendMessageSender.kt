package messenger

import repository.MessengerRepository

public class SuspendMessageSender(
    private val messengerRepository: MessengerRepository,
) {
    /**
     * Both arguments may be null and reach the repository unchanged.
     */
    public suspend fun sendSuspend(
        bitmapUri: String?,
        id: String?,
    ) = messengerRepository.sendSuspend(bitmapUri, id)
}
