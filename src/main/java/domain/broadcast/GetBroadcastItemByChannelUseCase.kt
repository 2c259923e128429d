/*
 * Passes a programme, sort field, sort direction and page straight to the repository's paged
 * broadcast item query.
 */
package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemByChannelUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    suspend operator fun invoke(
        programme: String,
        orderBy: String,
        orderDirection: String,
        page: Int
    ) =
        broadcastItemRepository.getBroadcastItems(
            programme,
            orderBy,
            orderDirection,
            page
        )
}
