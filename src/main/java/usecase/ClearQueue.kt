/*
 * Empties the queue through QueueStore.clearQueue and returns its result.
 */
package usecase

import app.prefs.QueueStore

class ClearQueue(
    private val queueManager: QueueStore,
) {

    operator fun invoke() = queueManager.clearQueue()
}
