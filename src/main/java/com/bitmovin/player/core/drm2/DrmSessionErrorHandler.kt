/*
 * Turns DRM session manager errors into player source errors: each error is logged, then its type
 * picks a source error code that is passed to the deficiency service.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.core.events.DeficiencyService
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class DrmSessionErrorHandler(private val deficiencyService: DeficiencyService) : DrmSessionEventListener {
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
        DrmLogHolder.getLogger().error("DRM Session error: ", error)

        // HTTP failures carry their response code as text, for example 403 becomes "403". Expired
        // keys carry no extra detail. Any other exception falls back to DrmGeneral with its
        // message, or an empty string when it has none.
        when (error) {
            is HttpDataSource.InvalidResponseCodeException -> deficiencyService.handleError(
                SourceErrorCode.DrmRequestFailed,
                error,
                error.responseCode.toString(),
            )
            is KeysExpiredException -> deficiencyService.handleError(
                SourceErrorCode.DrmKeyExpired,
                error,
            )
            else -> deficiencyService.handleError(
                SourceErrorCode.DrmGeneral,
                error,
                error.message ?: "",
            )
        }
    }
}
