/*
 * Fetches the current maintenance messages as a list in a DataContainer.
 */
package repository

import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.MaintenanceMessage

interface MaintenanceMessageRepository {
    suspend fun getMaintenanceMessage(): DataContainer<List<MaintenanceMessage>>
}
