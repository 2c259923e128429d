package nl.telmelia.player.library.domain.exception

/**
 * Exception types specific to offline content downloads
 */
sealed class NPOOfflineContentException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception() {

    /**
     * Error that occur due to file I/O failures during download
     */
    class IOException(
        message: String,
        cause: Throwable?,
    ) : NPOOfflineContentException(message, cause)

    /**
     * Error that occur during the download process
     */
    class DownloadError(
        message: String? = null,
        cause: Throwable? = null,
        private val code: Int? = null,
        private val data: Any? = null,
        val errorCode: NPOOfflineErrorCode? = null,
    ) : NPOOfflineContentException(message, cause)

    /**
     * Error that occur when DRM license operations fail
     */
    class DRMLicenseException(
        message: String,
        cause: Throwable?,
    ) : NPOOfflineContentException(message, cause)

    /**
     * Error that occur when unable to create download directory
     */
    object CannotCreateFile : NPOOfflineContentException("Failed to create download directory")
}
