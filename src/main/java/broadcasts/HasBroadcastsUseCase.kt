/*
 * Delegates the program's broadcast check to BroadcastRepository.hasBroadcasts and returns its
 * result unchanged.
 */
package broadcasts

import xl.BroadcastRepository

class HasBroadcastsUseCase(
    private val broadcastRepository: BroadcastRepository,
) {

    suspend operator fun invoke(program: String) = broadcastRepository.hasBroadcasts(program)
}
