/*
 * Loads maintenance messages and hides them all when the first message's id equals the stored
 * dismissed id. A dismissal therefore holds only until a different message comes first.
 */
package nl.obleria.npo.domain.usecase.maintenancemessage

import kotlinx.coroutines.flow.first
import nl.obleria.npo.domain.model.DataContainer
import nl.obleria.npo.domain.model.MaintenanceMessage
import domain.MaintenanceMessageManager
import repository.MaintenanceMessageRepository

class GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(
    private val maintenanceMessageRepository: MaintenanceMessageRepository,
    private val maintenanceMessageManager: MaintenanceMessageManager
) {
    suspend operator fun invoke(): DataContainer<List<MaintenanceMessage>> {
        val messages = maintenanceMessageRepository.getMaintenanceMessage()
        // Hide the messages when the latest one's id equals the dismissed id
        return messages.takeUnless {
            // Only the first value of the dismissed-id flow is read. An empty list gives null
            // here, which matches only if that value is also null.
            messages.data.firstOrNull()?.id == maintenanceMessageManager.isMaintenanceMessageDismissed().first()
        } ?: DataContainer(emptyList())
    }
}
