package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemCountUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * Forwards the programme unchanged to the repository; the data says whether it has items.
     */
    suspend operator fun invoke(programme: String) = broadcastItemRepository.hasBroadcastItems(programme)
}
