package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemListUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * broadcastIds is one String, forwarded unchanged to the repository.
     */
    suspend operator fun invoke(broadcastIds: String) =
        broadcastItemRepository.getBroadcastItemList(broadcastIds)
}
