/*
 * Takes a player item out of the queue by delegating to QueueStore.
 */
package queue

import app.prefs.QueueStore
import nl.obleria.npo.domain.model.PlayerItem

class RemoveFromQueueUseCase(
    private val queueManager: QueueStore,
) {

    operator fun invoke(playerItem: PlayerItem) = queueManager.removeFromQueue(playerItem)
}
