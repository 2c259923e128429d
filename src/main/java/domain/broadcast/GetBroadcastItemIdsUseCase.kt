/*
 * Forwards a nullable date to the repository unchanged and returns whatever it gives.
 */
package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemIdsUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    suspend operator fun invoke(date: String?) = broadcastItemRepository.getDrasaRiaForBroadcastItems(date)
}
