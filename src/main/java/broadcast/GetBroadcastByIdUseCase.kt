/*
 * Looks up one broadcast by its ID, passing the call straight to BroadcastRepository.
 */
package broadcast

import xl.BroadcastRepository

class GetBroadcastByIdUseCase(
    private val broadcastRepository: BroadcastRepository,
) {

    suspend operator fun invoke(id: String) = broadcastRepository.getBroadcastById(id)
}
