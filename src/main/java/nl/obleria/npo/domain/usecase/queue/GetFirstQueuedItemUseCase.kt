/*
 * Reads the queue flow's first value once and returns its first item, or null when the queue is
 * empty.
 */
package nl.obleria.npo.domain.usecase.queue

import kotlinx.coroutines.flow.first
import nl.obleria.npo.domain.model.PlayerItem
import app.prefs.QueueStore

class GetFirstQueuedItemUseCase(private val queueManager: QueueStore) {

    suspend operator fun invoke(): PlayerItem? {
        return queueManager.queueFlow().first().firstOrNull()
    }
}
