/*
 * Returns QueueStore's currentQueueFlow, a StateFlow of player items that observers collect or
 * read.
 */
package usecase

import app.prefs.QueueStore
import kotlinx.coroutines.flow.StateFlow
import nl.obleria.npo.domain.model.PlayerItem

class GetAutoQueuedItems(
    private val queueManager: QueueStore,
) {

    operator fun invoke(): StateFlow<List<PlayerItem>> = queueManager.currentQueueFlow()
}
