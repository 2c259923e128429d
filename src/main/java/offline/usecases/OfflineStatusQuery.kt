/*
 * Returns whatever OfflineStore.offlineFlow gives, without collecting or transforming it.
 */
package offline.usecases

import app.prefs.OfflineStore

class OfflineStatusQuery(
    private val offlineManager: OfflineStore
){
    fun getStatus() = offlineManager.offlineFlow()
}
