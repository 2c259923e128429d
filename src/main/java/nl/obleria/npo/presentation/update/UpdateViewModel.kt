/*
 * Links the update UI to Play's in-app update service. The UI observes updateState and
 * showUpdateMessage. checkIfUpdateMessageShouldBeShown fills showUpdateMessage, and
 * setHasShownUpdateMessage records that the message appeared. startUpdate begins a flexible
 * download from an activity, and completeInstallation installs the download. The remaining methods
 * pass straight through to a use case or the click tracker.
 */
package nl.obleria.npo.presentation.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PageTracking
import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.usecase.update.ShouldShowUpdateMessageUseCase
import analytics.tracking.PageClickTracker
import usecases.CompleteInstallationUseCase
import usecases.GetUpdateStateUseCase
import usecases.SetHasShownUpdateMessageUseCase
import usecases.UnregisterUpdateListenerUseCase

class UpdateViewModel(
    private val appUpdateManager: AppUpdateManager,
    getUpdateStateUseCase: GetUpdateStateUseCase,
    private val shouldShowUpdateMessageUseCase: ShouldShowUpdateMessageUseCase,
    private val setHasShownUpdateMessageUseCase: SetHasShownUpdateMessageUseCase,
    private val unregisterUpdateListenerUseCase: UnregisterUpdateListenerUseCase,
    private val completeInstallationUseCase: CompleteInstallationUseCase,
    private val trackClick: PageClickTracker,
) : ViewModel() {
    /**
     * Obtained once at construction, so every observer shares this object for the ViewModel's
     * lifetime.
     */
    val updateState = getUpdateStateUseCase.invoke()

    /**
     * Starts false, so no message shows until the first check finishes.
     */
    val showUpdateMessage = MutableLiveData(false)

    fun checkIfUpdateMessageShouldBeShown(isForeground: Boolean) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which allows assigning value directly. Each
            // call launches its own coroutine, and the last one to finish sets the result.
            showUpdateMessage.value = shouldShowUpdateMessageUseCase(isForeground)
        }
    }

    fun completeInstallation() {
        completeInstallationUseCase()
    }

    fun getAppUpdateManager(): AppUpdateManager = appUpdateManager

    /**
     * Starts Play's flexible update flow for the update that [updateInfo] describes: it downloads
     * while the app runs, and the downloaded update is installed by [completeInstallation].
     */
    fun startUpdate(activity: Activity, updateInfo: AppUpdateInfo) {
        // The request code identifies this flow's result when the activity receives it.
        appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE)
    }

    fun setHasShownUpdateMessage(shownOnForeground: Boolean) {
        // The foreground flag is passed through so the use case can record the two cases
        // separately.
        setHasShownUpdateMessageUseCase.invoke(isForeground = shownOnForeground)
    }

    fun trackUpdateClick() {
        // Records the click as the update navigation event on the menu index page.
        trackClick.trackClick(PageTracking.MenuIndex, AnalyticsEvent.MenuUpdateNavigateEvent)
    }

    fun unregisterUpdateListener() {
        unregisterUpdateListenerUseCase.invoke()
    }

    private companion object {
        const val UPDATE_REQUEST_CODE = 492
    }
}
