package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemCountUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * Forwards date unchanged to the repository; nothing is parsed here.
     */
    suspend operator fun invoke(date: String) = broadcastItemRepository.getBroadcastItemCount(date)
}
