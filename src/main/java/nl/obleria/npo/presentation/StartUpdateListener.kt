/*
 * Starts an in-app update when invoked with update info. The activity's update view model is first
 * marked as in progress, and then its update manager launches the update flow with the activity as
 * host.
 */
package nl.obleria.npo.presentation

import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlin.jvm.internal.Lambda

internal class StartUpdateListener(
    private val activity: MainActivity,
) : Lambda<Unit>(1), (AppUpdateInfo) -> Unit {
    fun startUpdate(updateInfo: AppUpdateInfo) {
        MainActivity.Companion.getUpdateViewModelFor(this.activity).setUpdateInProgress(true)
        MainActivity.Companion.getUpdateViewModelFor(this.activity).appUpdateManager.startUpdateFlowForResult(updateInfo, 0, this.activity, 492)
    }

    override fun invoke(p1: AppUpdateInfo) {
        this.startUpdate(p1)
    }
}
