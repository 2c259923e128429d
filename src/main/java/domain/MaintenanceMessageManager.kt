package domain

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the id of the maintenance message the user dismissed.
 */
interface MaintenanceMessageManager {
    /** Emits the dismissed message's id, or "" when none is dismissed. */
    fun isMaintenanceMessageDismissed(): Flow<String>

    fun clearDismissedMaintenanceMessage()

    fun dismissMaintenanceMessage(id: String)
}
