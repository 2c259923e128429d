/*
 * Backs the main screen with connectivity state, a power-saving exemption prompt and home-page
 * analytics. Connectivity comes from the monitor both as LiveData and as a direct read. The
 * exemption check and the rejection run as coroutines in viewModelScope, so they are cancelled
 * when the view model is cleared. Tracking calls go straight to the trackers, and several use
 * cases are public properties for callers to invoke themselves.
 */
package nl.obleria.npo.presentation

import analytics.AnalyticsEvent
import analytics.PageTracking
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import channel.ObservableCurrentChannelUseCase
import channel.ObservableThemeChannelsUseCase
import app.config.bridge.ConfigFlowBridge
import app.config.bridge.ConfigSuspendUpdater
import app.config.bridge.ConfigTimeBridge
import app.fullscreen.ConnectivityMonitor
import app.maintenance.ClearDismissedMaintenanceMessageUseCase
import app.player.events.PlayerEventEmitterHolder
import app.resources.ViewIds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(
    val getObservableCurrentChannel: ObservableCurrentChannelUseCase,
    val clearDismissedMaintenanceMessage: ClearDismissedMaintenanceMessageUseCase,
    val getObservableThemeChannels: ObservableThemeChannelsUseCase,
    val getPlayerEvent: PlayerEventEmitterHolder,
    val updateAppInBackgroundDate: ConfigTimeBridge,
    private val shouldRequestPowerSavingExemption: ConfigFlowBridge,
    private val setRejectedPowerSavingExemption: ConfigSuspendUpdater,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    /**
     * Converts the monitor's state flow, which is collected only while the LiveData has active
     * observers.
     */
    val connectivityLiveData = connectivityHelper.state.asLiveData()
    /**
     * Read from the monitor on each access, so isConnectedNow returns the current state.
     */
    private val isConnected: Boolean get() = connectivityHelper.isConnected()

    fun checkShouldRequestPowerSavingExemption(onRequest: () -> Unit) {
        viewModelScope.launch {
            // Takes only the current first value and then stops collecting; onRequest runs on
            // viewModelScope's main-thread dispatcher.
            val shouldRequest = shouldRequestPowerSavingExemption.getFlow().first()
            if (shouldRequest) {
                onRequest.invoke()
            }
        }
    }

    fun rejectPowerSavingExemption() {
        viewModelScope.launch {
            // The write runs asynchronously, so this function returns before it completes.
            setRejectedPowerSavingExemption.updateFlag(true)
        }
    }

    val channelIds: List<Int> = listOf(ViewIds.firstDestination, ViewIds.secondDestination)

    fun trackClickTitle(title: String) {
        // Records a click on the home page that carries the tapped title.
        trackClick.trackClick(
            PageTracking.HomePage(),
            AnalyticsEvent.NotificationInteractionEvent(title)
        )
    }

    fun trackPageLoadEvent() {
        trackPageLoad.trackPageView(PageTracking.HomeUpdateMessage)
    }

    /**
     * This calls unregister on the monitor; isConnected reads the monitor's current state.
     */
    fun refreshConnectivity() = connectivityHelper.unregister()

    fun isConnectedNow() = isConnected
}
