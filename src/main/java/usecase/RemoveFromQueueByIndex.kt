package usecase

import app.prefs.QueueStore

class RemoveFromQueueByIndex(
    private val queueManager: QueueStore,
) {

    /** The index counts through the whole queue, manually queued items first. */
    operator fun invoke(index: Int) = queueManager.setQueueIndex(index)
}
