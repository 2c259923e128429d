/*
 * Suspending wrapper that passes a possibly null player item to OfflineStore.loadOffline and
 * returns its result.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineItemFetcher(
    private val offlineManager: OfflineStore
){
    suspend fun fetchItem(item: PlayerItem?) = offlineManager.loadOffline(item)
}
