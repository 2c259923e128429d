/*
 * Takes calls from JavaScript running in a web view, each with a data string, and returns either a
 * JSON string or null. Most calls log a button event through the page tracker. Toggle calls parse
 * the data as UIToggleData to read isChecked, and javascriptReady sends the stream link back
 * through the holder's message handler.
 */
package jsbridge

import android.webkit.JavascriptInterface
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEvent.ButtonEvent
import nl.telmelia.player.library.domain.analytics.model.PageTrackerProvider
import nl.telmelia.player.library.domain.player.ui.model.UIButtonResponse
import nl.telmelia.player.library.domain.player.ui.model.UIToggleData

internal class PlayerJsBridge(
    private val holder: JsBridgeHolder,
    private val streamLinkProvider: () -> String?,
    private val pageTrackerProvider: PageTrackerProvider,
) {
    @JavascriptInterface
    fun javascriptReady(data: String): String? {
        with(holder) {
            // When no stream link is available, an empty JSON object is sent in its place.
            val streamLink = streamLinkProvider() ?: "{}"
            messageHandler.sendMessage("setStreamLink", streamLink)
        }
        return null
    }

    @JavascriptInterface
    fun toggleSettingsPanel(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.SettingsEvent)
        // This is the only call here that returns a reply: the JSON form of
        // UIButtonResponse(true).
        return holder.buttonResponseAdapter.toJson(UIButtonResponse(true))
    }

    @JavascriptInterface
    fun clickPlayNext(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.PlayNextEvent)
        return null
    }

    @JavascriptInterface
    fun togglePiP(data: String): String? {
        // Because of the == true check, unreadable data or a null result logs the toggle as
        // unchecked.
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.PiPEvent(
            data.toUiToggleData()?.isChecked == true,
        ))
        return null
    }

    @JavascriptInterface
    fun clickGoBackToLive(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.GoBackToLiveEvent)
        return null
    }

    @JavascriptInterface
    fun castButtonClick(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.CastButtonEvent)
        return null
    }

    @JavascriptInterface
    fun toggleMute(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.MuteUnmuteEvent(
            data.toUiToggleData()?.isChecked == true,
        ))
        return null
    }

    @JavascriptInterface
    fun toggleFullScreen(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.FullscreenEvent(
            data.toUiToggleData()?.isChecked == true,
        ))
        return null
    }

    @JavascriptInterface
    fun togglePlayPause(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.PlayPauseEvent(
            data.toUiToggleData()?.isChecked == true,
        ))
        return null
    }

    @JavascriptInterface
    fun clickWatchFromStart(data: String): String? {
        pageTrackerProvider.getPageTracker().logEvent(ButtonEvent.WatchFromStartEvent)
        return null
    }

    /**
     * Moshi throws on malformed JSON, so catching Exception turns any parse failure into null, and
     * callers never see an exception.
     */
    private fun String.toUiToggleData(): UIToggleData? {
        return try {
            holder.toggleDataAdapter.fromJson(this)
        } catch (e: Exception) {
            null
        }
    }
}
