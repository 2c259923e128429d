package domain.program

import repository.ProgramRepository

class GetProgramsForRangeUseCase(
    private val programRepository: ProgramRepository
) {
    /**
     * Forwards date and slug unchanged to the repository.
     */
    suspend operator fun invoke(date: String, slug: String) =
        programRepository.getProgramsForRange(date, slug)
}
