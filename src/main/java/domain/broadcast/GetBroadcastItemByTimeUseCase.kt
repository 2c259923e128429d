package domain.broadcast

import repository.BroadcastItemRepository

class GetBroadcastItemByTimeUseCase(
    private val broadcastItemRepository: BroadcastItemRepository
) {
    /**
     * Forwards date, program and page unchanged, in order, to the repository.
     */
    suspend operator fun invoke(
        date: String?,
        program: String?,
        page: Int
    ) =
        broadcastItemRepository.getBroadcastItemsByDateAndProgram(
            date,
            program,
            page
        )
}
