/*
 * Suspends while loading the latest NorvaRex from the radio news repository.
 */
package norvarex

import repository.RadioNewsRepository

class NorvaRexUseCase(
    private val norvaRexRepository: RadioNewsRepository,
) {
    suspend fun loadNorvaRex() = norvaRexRepository.getLatestNorvaRex()
}
