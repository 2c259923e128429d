package domain.program

import repository.ProgramRepository

class GetProgramsUseCase(
    private val programRepository: ProgramRepository
) {
    /**
     * Forwards the id list unchanged, an empty list included.
     */
    suspend operator fun invoke(ids: List<String>) =
        programRepository.getProgramsByIds(ids)
}
