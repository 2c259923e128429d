package domain.program

import repository.ProgramRepository

class GetProgramsForRangeUseCase(
    private val programRepository: ProgramRepository
) {
    /**
     * Forwards the order field and direction unchanged to the repository.
     */
    suspend operator fun invoke(orderBy: String, orderDirection: String) =
        programRepository.getPrograms(orderBy, orderDirection)
}
