/*
 * Passes a from and a to index to QueueStore.moveQueueItem.
 */
package usecase

import app.prefs.QueueStore

class MoveInQueue(
    private val queueManager: QueueStore,
) {

    operator fun invoke(from: Int, to: Int) = queueManager.moveQueueItem(from, to)
}
