/*
 * Asks QueueStore whether an item is queued; the item may be null.
 */
package queue

import app.prefs.QueueStore
import nl.obleria.npo.domain.model.PlayerItem

class IsItemQueued(
    private val queueManager: QueueStore,
) {

    operator fun invoke(item: PlayerItem?): Boolean = queueManager.isQueued(item)
}
