package queue

import app.prefs.QueueStore
import kotlinx.coroutines.flow.Flow
import nl.obleria.npo.domain.model.PlayerItem

class GetQueuedItems(
    private val queueManager: QueueStore,
) {

    /** The whole queue, manually queued items first. */
    operator fun invoke(): Flow<List<PlayerItem>> = queueManager.queueFlow()
}
