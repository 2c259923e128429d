package queue

import app.prefs.QueueStore
import nl.obleria.npo.domain.model.PlayerItem

class AddOrRemoveFromQueue(
    private val queueManager: QueueStore,
) {

    /** Removes a queued item, queues any other; the matching callback runs after the change. */
    operator fun invoke(playerItem: PlayerItem, onItemRemoved: () -> Unit, onItemAdded: () -> Unit) =
        queueManager.replaceQueueItem(playerItem, onItemRemoved, onItemAdded)
}
