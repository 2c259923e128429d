/*
 * startSync simply calls OfflineStore.clearOffline and returns its result.
 */
package offline.usecases

import app.prefs.OfflineStore

class OfflineSyncStarter(
    private val offlineManager: OfflineStore
){
    fun startSync() = offlineManager.clearOffline()
}
