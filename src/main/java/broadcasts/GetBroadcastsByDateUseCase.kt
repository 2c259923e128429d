/*
 * Fetches the broadcasts for a date string, delegating unchanged to BroadcastRepository.
 */
package broadcasts

import xl.BroadcastRepository

class GetBroadcastsByDateUseCase(
    private val broadcastRepository: BroadcastRepository,
) {

    suspend operator fun invoke(date: String) = broadcastRepository.getBroadcastsByDate(date)
}
