package nl.obleria.npo.presentation.player.download

import kotlinx.coroutines.flow.first
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.StartDownloadError
import app.settings.bridge.SettingsFlagBridge
import offline.usecases.OfflineItemDownloader
import app.fullscreen.ConnectivityMonitor

class DownloadHelper(
    private val canDownloadEpisodesOverMobileData: SettingsFlagBridge,
    private val startDownloadingItem: OfflineItemDownloader,
    private val connectivityHelper: ConnectivityMonitor,
) {
    /**
     * Attempts to start the download of a [PlayerItem]
     * @param permitted Whether the user has given their permission to download on mobile data
     *
     * @return null if the download was started, an error otherwise
     */
    suspend fun startDownloadIfPermitted(item: PlayerItem, permitted: Boolean? = false): StartDownloadError? {
        // Explicit permission skips every connectivity check, even the no-connection one. Null
        // counts as not permitted.
        return if (permitted == true) {
            startDownloadingItem.downloadItem(item)
            null
        } else if (!connectivityHelper.isConnected()) {
            StartDownloadError.NO_CONNECTION
        } else if (!connectivityHelper.isMeteredConnection()) {
            startDownloadingItem.downloadItem(item)
            null
        } else if (canDownloadEpisodesOverMobileData.getFlagState().first()) {
            startDownloadingItem.downloadItem(item)
            null
        } else {
            StartDownloadError.MOBILE_DATA_DISABLED
        }
    }
}
