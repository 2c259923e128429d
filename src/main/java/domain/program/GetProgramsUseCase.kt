package domain.program

import repository.ProgramRepository

class GetProgramsUseCase(
    private val programRepository: ProgramRepository
) {
    /**
     * Forwards the channel list unchanged, an empty list included.
     */
    suspend operator fun invoke(channels: List<String>) =
        programRepository.getPrograms(channels)
}
