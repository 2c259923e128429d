/*
 * Passes a whole list of player items to OfflineStore.setOfflineItems in one call and returns that
 * call's result unchanged.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineBatchDeleter(
    private val offlineManager: OfflineStore
){
    fun removeItems(itemsToDeletes: List<PlayerItem>) = offlineManager.setOfflineItems(itemsToDeletes)
}
