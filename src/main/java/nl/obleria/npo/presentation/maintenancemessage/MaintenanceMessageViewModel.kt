/*
 * Holds the current maintenance message and a visibility flag as LiveData for the UI to observe.
 * It starts loading the message on creation, in viewModelScope. Dismissing passes the id to the
 * dismiss use case and hides the message without clearing the stored one. The two click handlers
 * send close and read-more analytics events, with the tracking context's page name or an empty
 * string.
 */
package nl.obleria.npo.presentation.maintenancemessage

import analytics.AnalyticsEvent
import analytics.PageTracking
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.MaintenanceMessage
import nl.obleria.npo.domain.usecase.maintenancemessage.GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase
import analytics.tracking.PageClickTracker
import usecase.DismissMessage

class MaintenanceMessageViewModel(
    private val getMaintenanceMessageUseCase: GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase,
    private val dismissMaintenanceMessageUseCase: DismissMessage,
    private val trackClick: PageClickTracker,

    ) : ViewModel() {

    /**
     * Starts as null and false, so the UI shows nothing until the load coroutine finishes.
     */
    private val maintenanceMessage = MutableLiveData<MaintenanceMessage?>(null)
    private val messageVisible = MutableLiveData(false)

    init {
        loadMaintenanceMessage()
    }

    fun dismissMessage(id: String) {
        dismissMaintenanceMessageUseCase(id)
        messageVisible.value = false
    }

    fun getMaintenanceMessage(): MutableLiveData<MaintenanceMessage?> {
        return maintenanceMessage
    }

    fun loadMaintenanceMessage() {
        viewModelScope.launch {
            getMaintenanceMessageUseCase().let {
                // Only the first entry of the result is used; an empty list gives null here and
                // false for visibility.
                maintenanceMessage.value = it.data.firstOrNull()
                messageVisible.value = it.data.firstOrNull() != null
            }
        }
    }

    fun getMessageVisible(): MutableLiveData<Boolean> = messageVisible

    fun trackPrimaryClick(pageContext: PageTracking) {
        trackClick(
            pageContext,
            AnalyticsEvent.MaintenanceCloseEvent(
                pageContext.page.orEmpty()
            )
        )
    }

    fun trackSecondaryClick(pageContext: PageTracking) {
        trackClick(
            pageContext,
            AnalyticsEvent.MaintenanceReadMoreLinkEvent(
                pageContext.page.orEmpty()
            )
        )
    }
}
