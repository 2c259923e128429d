package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemByChannelUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * Forwards all four arguments unchanged, in the same order, to the repository.
     */
    suspend operator fun invoke(
        channel: String,
        localMedia: String,
        date: String,
        limit: Int
    ) =
        broadcastItemRepository.getBroadcastItemByChannel(
            channel,
            localMedia,
            date,
            limit
        )
}
