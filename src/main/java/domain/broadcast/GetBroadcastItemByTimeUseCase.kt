package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemByTimeUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * Forwards broadcastId, date and limit unchanged, in order, to the repository.
     */
    suspend operator fun invoke(
        broadcastId: String,
        date: String,
        limit: Int
    ) =
        broadcastItemRepository.getBroadcastItemByTime(
            broadcastId,
            date,
            limit
        )
}
