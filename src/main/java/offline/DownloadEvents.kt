package offline

import app.download.DownloadEvent
import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState

/**
 * The download state that the states of a source's download options add up to: deleting or failed
 * if any option is, complete when all are downloaded, progressing while any downloads, suspended
 * when one is, otherwise not started. No options means there is nothing to tell.
 */
fun getDownloadEventFromOptions(options: List<OfflineOptionEntry>, latestProgress: Float): DownloadEvent? {
    if (options.isEmpty()) return null
    val states = options.map { it.state }
    return when {
        OfflineOptionEntryState.Deleting in states -> DownloadEvent.Deleting
        OfflineOptionEntryState.Failed in states -> DownloadEvent.Error(IllegalStateException("Download failed"))
        states.all { it == OfflineOptionEntryState.Downloaded } -> DownloadEvent.Completed
        OfflineOptionEntryState.Downloading in states -> DownloadEvent.Progress(latestProgress)
        OfflineOptionEntryState.Suspended in states -> DownloadEvent.Suspended(latestProgress)
        else -> DownloadEvent.Idle
    }
}
