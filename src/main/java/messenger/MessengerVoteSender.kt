package messenger

import repository.MessengerRepository

public class MessengerVoteSender(
    private val messengerRepository: MessengerRepository,
) {
    /**
     * Both ids reach the repository unchanged; true when the server took the vote.
     */
    public suspend fun send(
        pollId: String,
        optionId: String,
    ) = messengerRepository.sendVote(pollId, optionId)
}
