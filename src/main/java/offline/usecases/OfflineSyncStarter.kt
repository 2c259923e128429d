package offline.usecases

import app.prefs.OfflineStore

internal class OfflineSyncStarter(
    private val offlineManager: OfflineStore
){
    fun startSync() = offlineManager.clearOffline()
}
