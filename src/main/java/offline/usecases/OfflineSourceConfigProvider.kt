/*
 * Gets the helper that OfflineStore.offlineHelper returns for the player item and gives back its
 * offlineSourceConfig, by the same path that the status query uses for contentState.
 */
package offline.usecases

import app.prefs.OfflineStore
import nl.obleria.npo.domain.model.PlayerItem

class OfflineSourceConfigProvider(
    private val offlineManager: OfflineStore
){
    fun getSourceConfig(playerItem: PlayerItem) = offlineManager.offlineHelper(playerItem).offlineSourceConfig
}
