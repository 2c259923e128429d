/*
 * Hands a set of player items to QueueStore.setQueueSet; being a Set, it never holds two equal
 * items.
 */
package usecase

import app.prefs.QueueStore
import nl.obleria.npo.domain.model.PlayerItem

class RemoveItemsFromQueue(
    private val queueManager: QueueStore,
) {

    operator fun invoke(playerItems: Set<PlayerItem>) = queueManager.setQueueSet(playerItems)
}
