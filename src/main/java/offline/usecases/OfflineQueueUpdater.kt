/*
 * Passes the list of player items to OfflineStore.setOfflineList and returns that call's result
 * unchanged.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineQueueUpdater(
    private val offlineManager: OfflineStore
){
    fun updateQueue(list: List<PlayerItem>) = offlineManager.setOfflineList(list)
}
