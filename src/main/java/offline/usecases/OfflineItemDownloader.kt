/*
 * downloadItem forwards the player item to OfflineStore.removeOffline and returns that call's
 * result unchanged.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineItemDownloader(
    private val offlineManager: OfflineStore
){
    fun downloadItem(playerItem: PlayerItem) = offlineManager.removeOffline(playerItem)
}
