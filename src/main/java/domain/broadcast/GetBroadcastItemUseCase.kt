/*
 * Looks up one broadcast item by id through the repository, without changes.
 */
package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    suspend operator fun invoke(id: String) = broadcastItemRepository.getBroadcastItemById(id)
}
