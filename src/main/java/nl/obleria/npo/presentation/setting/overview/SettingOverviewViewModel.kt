/*
 * Backs a settings screen: user choices go straight to setting bridges and the notifications
 * manager, current values come back as LiveData, and clicks and page views go to analytics.
 * Setters forward one value and keep no local copy, so the screen sees the result only through the
 * observable properties that read the same bridges. Every tracking call is tagged with one shared
 * page context.
 */
package nl.obleria.npo.presentation.setting.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import analytics.PageTracking
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import analytics.tracking.PageClickTracker
import analytics.tracking.PageViewTracker
import app.settings.bridge.AudioQualitySettingsBridge
import app.settings.bridge.DarkThemeSettingsBridge
import app.settings.bridge.SettingsFlagBridge
import app.settings.bridge.SettingsToggleBridge
import usecase.GetBuildFlavorChannel
import nl.obleria.npo.domain.model.AudioQualityOption
import nl.obleria.npo.domain.model.Channel
import nl.obleria.npo.domain.model.DarkThemeOption
import nl.obleria.npo.presentation.notification.NotificationsManager

class SettingOverviewViewModel(
    private val notificationsManager: NotificationsManager,
    private val getBuildFlavorChannel: GetBuildFlavorChannel,
    private val downloadEpisodesOverMobileDataSetting: SettingsFlagBridge,
    private val streamQualitySetting: AudioQualitySettingsBridge,
    private val autoPlayNextEpisodeSetting: SettingsToggleBridge,
    private val themeSetting: DarkThemeSettingsBridge,
    private val trackClick: PageClickTracker,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    /**
     * Created on first use by any tracking method and then reused, so every click and the page
     * view report the same page.
     */
    private val pageContext by lazy { PageTracking.SettingsIndex }

    fun setStreamQuality(qualityOptions: AudioQualityOption) {
        streamQualitySetting.setAudioQuality(qualityOptions)
    }

    fun setTheme(darkThemeOptions: DarkThemeOption) {
        themeSetting.setDarkTheme(darkThemeOptions)
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsManager.setGeneralNotifications(enabled)
    }

    fun setNotificationsSound(enabled: Boolean) {
        notificationsManager.setNewEpisodeNotifications(enabled)
    }

    fun setNotificationsVibration(enabled: Boolean) {
        notificationsManager.setPollNotifications(enabled)
    }

    /**
     * Each track method builds one analytics event, adding the flag or title where it takes one,
     * and passes it with the page context to the click tracker.
     */
    fun trackClickDefault() = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsStoreEvent
    )

    fun trackClickTitle(title: String) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsAudioQualityEvent(title)
    )

    fun trackClickFlagOn(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsAutoplayEvent(enabled)
    )

    fun trackClickFlagAlt(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsDownloadOverMobileEvent(enabled)
    )

    fun trackClickReset() = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsSendFeedbackEvent
    )

    fun trackClickNotificationsGeneral(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsNotificationsGeneralEvent(enabled)
    )

    fun trackClickNotificationsPodcast(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsNotificationsPodcastEvent(enabled)
    )

    fun trackClickNotificationsPoll(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsNotificationsPollEvent(enabled)
    )

    fun trackClickPrivacy() = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsPrivacyEvent
    )

    fun trackClickNotificationsAll(enabled: Boolean) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsNotificationsAllEvent(enabled)
    )

    fun trackClickRateApp() = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsRateAppEvent
    )

    fun trackClickSearch(title: String) = trackClick.trackClick(
        pageContext,
        analytics.AnalyticsEvent.SettingsThemeEvent(title)
    )

    /**
     * newEpisode defaults to true, so setNotifications(false) turns the general permission off
     * while still passing true for new episodes.
     */
    fun setNotifications(general: Boolean, newEpisode: Boolean = true) {
        notificationsManager.setNotificationPermissions(general, newEpisode)
    }

    /**
     * Each read of this getter converts the manager's flow into a new LiveData, so the view should
     * read it once and observe that instance.
     */
    val notificationsEnabled: LiveData<Boolean>
        get() = notificationsManager.observeGeneralPermission().asLiveData()

    val notificationsSound: LiveData<Boolean>
        get() = notificationsManager.observeNewEpisodePermission().asLiveData()

    val notificationsVibration: LiveData<Boolean>
        get() = notificationsManager.observeNotificationsPermission().asLiveData()

    val notificationsLight: LiveData<Boolean>
        get() = notificationsManager.observePollPermission().asLiveData()

    /**
     * The liveData builder collects only while the LiveData has active observers and cancels the
     * collection a short while after they leave. Because distinctUntilChanged drops repeated
     * values, a flag flow of true, true, false reaches the view as true then false.
     */
    val canDownloadOverMobile: LiveData<Boolean>
        get() {
            return liveData {
                downloadEpisodesOverMobileDataSetting.getFlagState().distinctUntilChanged().collectLatest {
                    emit(it)
                }
            }
        }

    /**
     * Queried again on every read and may be null, so callers must handle a missing channel.
     */
    val buildFlavorChannelValue: Channel?
        get() = getBuildFlavorChannel.getChannel()

    /**
     * Uses the same pattern as canDownloadOverMobile: a new LiveData on each read, fed only by
     * changed quality values.
     */
    val streamQuality: LiveData<AudioQualityOption>
        get() {
            return liveData {
                streamQualitySetting.getQualityState().distinctUntilChanged().collectLatest {
                    emit(it)
                }
            }
        }

    /**
     * Uses the same pattern, fed by changed theme options.
     */
    val theme: LiveData<DarkThemeOption>
        get() {
            return liveData {
                themeSetting.getDarkThemeState().distinctUntilChanged().collectLatest {
                    emit(it)
                }
            }
        }

    /**
     * Uses the same pattern, fed by changed toggle states.
     */
    val isAutoPlayNextEpisodeOn: LiveData<Boolean>
        get() {
            return liveData {
                autoPlayNextEpisodeSetting.getToggleState().distinctUntilChanged().collectLatest {
                    emit(it)
                }
            }
        }

    /**
     * Writes through only; the view sees the new value via isAutoPlayNextEpisodeOn once the toggle
     * flow emits it.
     */
    fun setAutoPlayNextEpisode(enabled: Boolean) {
        autoPlayNextEpisodeSetting.setToggle(enabled)
    }

    /**
     * The view sees the new value through canDownloadOverMobile once the flag flow emits it.
     */
    fun setDownloadEpisodesOverMobileData(enabled: Boolean) {
        downloadEpisodesOverMobileDataSetting.setFlag(enabled)
    }

    /**
     * Records a page view under the same page context used for clicks.
     */
    fun trackPageLoadEvent() {
        trackPageLoad.trackPageView(pageContext)
    }
}
