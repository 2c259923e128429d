// Stand-in for the player vendor's error codes and error event (not served by any registry),
// written from the codes this project compares and the fields it reads.
package com.bitmovin.player.api.deficiency

interface ErrorCode {
    val value: Int
}

/** The stand-in reports General for a source it cannot read; the DRM codes are never its own. */
enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(1),
    DrmGeneral(2),
    DrmRequestFailed(3),
    DrmKeyExpired(4),
    DrmUnsupported(5),
}

/** The numbers are the ones the project's own offline error table looks up. */
enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(3001),
    DownloadFailed(3002),
    InsufficientStorage(3003),
}

class ErrorEvent(val code: ErrorCode, val message: String?, val data: Any? = null)
