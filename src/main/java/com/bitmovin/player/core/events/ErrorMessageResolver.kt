package com.bitmovin.player.core.events

import android.content.Context
import com.bitmovin.player.api.deficiency.DeficiencyCode
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

internal object ErrorMessageResolver {

    /**
     * Keyed by each code's value rather than the code object, so all error enums share one key
     * space. If a value is duplicated, mapOf keeps only the last pair.
     */
    private val errorResourceIds = mapOf(
        PlayerErrorCode.General.value to R.string.player_general_error,
        PlayerErrorCode.LicenseKeyNotFound.value to R.string.license_key_not_found,
        PlayerErrorCode.LicenseAuthenticationFailed.value to R.string.license_authentication_failed,

        SourceErrorCode.General.value to R.string.source_general_error,
        SourceErrorCode.DrmGeneral.value to R.string.drm_general,
        SourceErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
        SourceErrorCode.DrmRequestFailed.value to R.string.drm_request_failed,
        SourceErrorCode.DrmKeyExpired.value to R.string.drm_key_expired,

        OfflineErrorCode.General.value to R.string.offline_general_error,
        OfflineErrorCode.DownloadFailed.value to R.string.offline_download_failed,
        OfflineErrorCode.InsufficientStorage.value to R.string.offline_insufficient_storage,
        OfflineErrorCode.FileAccessDenied.value to R.string.file_access_denied,
        OfflineErrorCode.FolderLocked.value to R.string.folder_locked,
        OfflineErrorCode.DeadLock.value to R.string.dead_lock,
        OfflineErrorCode.NoOptionsAvailable.value to R.string.no_options_available,
        OfflineErrorCode.DrmGeneral.value to R.string.drm_general,
        OfflineErrorCode.DrmUnsupported.value to R.string.drm_unsupported,
    )

    /**
     * This map is kept apart from the error map, so an error and a warning with the same value can
     * resolve to different strings.
     */
    private val warningResourceIds = mapOf(
        PlayerWarningCode.General.value to R.string.player_general_warning,

        SourceWarningCode.UnsupportedCodecOrFormat.value to R.string.unsupported_codec_or_format,
        SourceWarningCode.ThumbnailLoadingFailed.value to R.string.thumbnail_loading_failed,
        SourceWarningCode.ThumbnailParsingFailed.value to R.string.thumbnail_parsing_failed,
        SourceWarningCode.SubtitleLoadingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.SubtitleParsingFailed.value to R.string.subtitle_parsing_failed,
        SourceWarningCode.MetadataParsingFailed.value to R.string.metadata_parsing_failed,
        SourceWarningCode.DrmSecurityLevelEnforcementFailed.value to R.string.drm_security_level_enforcement_failed,

        OfflineWarningCode.General.value to R.string.offline_general_warning,
    )

    /**
     * Gets the message by taking a deficiency code (error or warning)
     * and filling the message placeholders with *replacements.
     *
     * @param context Context for reading the resource string
     * @param deficiencyCode Deficiency code whose value is mapped against a resource mapping
     * @param replacements Values with which the message's placeholders are being replaced
     * @return resolved string or empty string if no resource is mapped for the code
     */
    fun getMessage(context: Context, deficiencyCode: DeficiencyCode, vararg replacements: String): String {
        // A code that is an ErrorCode is looked up in the error map only. A code that is neither
        // an ErrorCode nor a WarningCode resolves to null.
        val resourceId: Int? = if (deficiencyCode is ErrorCode) {
            errorResourceIds[deficiencyCode.value]
        } else {
            if (deficiencyCode is WarningCode) {
                warningResourceIds[deficiencyCode.value]
            } else {
                null
            }
        }
        // An unmapped code gives an empty string rather than throwing.
        return if (resourceId != null) {
            context.fillPlaceholders(resourceId, replacements.toList())
        } else {
            ""
        }
    }

    /**
     * Extracts the resource string from given resourceId and replaces
     * placeholder {{x}} of string where x is the index of the replacement in the list.
     *
     * @param resourceId Resource identifier of the string
     * @param placeHolders Values with which the message's placeholders are being replaced
     */
    private fun Context.fillPlaceholders(resourceId: Int, placeHolders: List<String>): String {
        var message = getString(resourceId)
        // Placeholders are replaced in index order. For example, "{{0}} of {{1}}" with ["a", "b"]
        // becomes "a of b". Surplus replacements are ignored and unmatched placeholders stay
        // literal. Because replacement is sequential, text inserted for {{0}} that contains {{1}}
        // is itself replaced in the next step.
        placeHolders.forEachIndexed { index, placeHolder ->
            message = message.replace("{{$index}}", placeHolder, false)
        }
        return message
    }
}
