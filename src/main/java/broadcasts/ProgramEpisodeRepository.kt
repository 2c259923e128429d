package broadcasts

import xl.BroadcastRepository

class ProgramEpisodeRepository(
    private val broadcastRepository: BroadcastRepository,
) {

    /** One page of a program's broadcasts; pages count from 1. */
    suspend fun fetchProgramEpisodes(program: String, orderBy: String, orderDirection: String, page: Int) =
        broadcastRepository.getBroadcasts(program, orderBy, orderDirection, page)
}
