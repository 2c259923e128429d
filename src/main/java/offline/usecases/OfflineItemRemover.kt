/*
 * removeItem forwards the player item to OfflineStore.addOffline and returns that call's result
 * unchanged.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineItemRemover(
    private val offlineManager: OfflineStore
){
    fun removeItem(playerItem: PlayerItem) = offlineManager.addOffline(playerItem)
}
