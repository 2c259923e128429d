/*
 * Builds live data that is true only while permission is missing and the user was never asked.
 */
package nl.obleria.npo.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

internal class PermissionStateSource(
    private val fragment: HomeFragment
) : Function1<Boolean, LiveData<Boolean>> {
    override fun invoke(hasPermission: Boolean): LiveData<Boolean> {
        return fragment.notificationViewModel.hasAskedForNotificationPermission.map {
            !hasPermission && !it
        }
    }
}
