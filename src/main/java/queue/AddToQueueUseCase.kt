/*
 * Queues a player item through QueueStore, at the front when addToFront is true.
 */
package queue

import app.prefs.QueueStore
import nl.obleria.npo.domain.model.PlayerItem

class AddToQueueUseCase(
    private val queueManager: QueueStore,
) {

    operator fun invoke(playerItem: PlayerItem, addToFront: Boolean) =
        queueManager.addToQueue(playerItem, addToFront)
}
