/*
 * Clears the dismissed maintenance message when invoked, delegating entirely to
 * MaintenanceMessageManager.
 */
package app.maintenance

import domain.MaintenanceMessageManager

class ClearDismissedMaintenanceMessageUseCase(
    private val maintenanceMessageManager: MaintenanceMessageManager,
) {

    operator fun invoke() = maintenanceMessageManager.clearDismissedMaintenanceMessage()
}
