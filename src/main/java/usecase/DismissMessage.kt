/*
 * Dismisses one maintenance message, chosen by its id, through MaintenanceMessageManager.
 */
package usecase

import domain.MaintenanceMessageManager

class DismissMessage(
    private val maintenanceMessageManager: MaintenanceMessageManager,
) {

    operator fun invoke(id: String) = maintenanceMessageManager.dismissMaintenanceMessage(id)
}
