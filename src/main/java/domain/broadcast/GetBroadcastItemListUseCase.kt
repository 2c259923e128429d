package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemListUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * broadcastId is one String, forwarded unchanged to the repository.
     */
    suspend operator fun invoke(broadcastId: String) =
        broadcastItemRepository.getBroadcastItemsByBroadcastId(broadcastId)
}
