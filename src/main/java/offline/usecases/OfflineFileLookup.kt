/*
 * Suspends while OfflineStore.fetchOffline handles the given id, which may be null, and returns
 * its result.
 */
package offline.usecases

import app.prefs.OfflineStore

class OfflineFileLookup(
    private val offlineManager: OfflineStore
){
    suspend fun getFile(fileId: String?) = offlineManager.fetchOffline(fileId)
}
