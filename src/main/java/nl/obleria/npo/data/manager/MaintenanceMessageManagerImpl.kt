/*
 * Keeps the id of the last dismissed maintenance message in a preferences DataStore under one key,
 * read as a flow and overwritten by background edits.
 */
package nl.obleria.npo.data.manager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import domain.MaintenanceMessageManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prefs.PreferenceKeys

class MaintenanceMessageManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val ioDispatcher: CoroutineDispatcher
) : MaintenanceMessageManager {

    /**
     * The SupervisorJob keeps one failed edit from cancelling the scope, so later calls still run;
     * callers return before the write lands.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    override fun isMaintenanceMessageDismissed(): Flow<String> {
        return dataStore.data.map { prefs ->
            prefs[PreferenceKeys.dismissedMaintenanceMessageKey()] ?: ""
        }
    }

    override fun clearDismissedMaintenanceMessage() {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.dismissedMaintenanceMessageKey()] = ""
            }
        }
    }

    override fun dismissMaintenanceMessage(id: String) {
        scope.launch {
            dataStore.edit { prefs ->
                prefs[PreferenceKeys.dismissedMaintenanceMessageKey()] = id
            }
        }
    }
}
