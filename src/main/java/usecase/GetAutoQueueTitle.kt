package usecase

import app.prefs.QueueStore
import kotlinx.coroutines.flow.StateFlow

class GetAutoQueueTitle(
    private val queueManager: QueueStore,
) {

    /** The title of the list the automatic queue was filled from. */
    operator fun invoke(): StateFlow<String> = queueManager.queueSizeFlow()
}
