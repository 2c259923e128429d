package app.download

/**
 * The state of a download: not started, downloading or suspended at a progress (0 to 100),
 * complete, failed, or being deleted.
 */
sealed class DownloadEvent {
    object Idle : DownloadEvent()
    data class Progress(val progress: Float) : DownloadEvent()
    data class Suspended(val progress: Float) : DownloadEvent()
    object Completed : DownloadEvent()
    data class Error(val error: Throwable) : DownloadEvent()
    object Deleting : DownloadEvent()
}
