/*
 * Rebuilds an OfflineContent from stored bytes by trying three formats in turn: a JSON surrogate
 * that carries its callbacks as parcel bytes, then a plain parcel, then plain JSON. Each attempt
 * catches its own failure and yields null, so the first format that succeeds wins and only a total
 * failure throws. The surrogate path decodes the JSON, unmarshals the callbacks separately, and
 * reattaches the Widevine callbacks to the source's DRM config.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.core.creator.ParcelableCreators
import com.bitmovin.player.core.json.JsonProvider
import com.bitmovin.player.core.offline.OfflineContentCreator
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.decodeFromString

// Tries each stored format in turn, starting with the surrogate format.
internal fun ByteArray.deserialize(): OfflineContent {
    return tryDeserializeSurrogate(this) ?: deserializeWithParcel(this) ?: deserializeWithJson(this)
        ?: error("Could not recreated/deserialize OfflineContent from stored data")
}

private fun deserializeWithParcel(bytes: ByteArray): OfflineContent? {
    return runCatching {
        ParcelUtil.unmarshall(bytes, OfflineContentCreator)
    }.getOrNull()
}

private fun deserializeWithJson(bytes: ByteArray): OfflineContent? {
    return runCatching {
        with(JsonProvider.offlineContentJson()) {
            // The stored bytes are read as UTF-8 text before they are parsed.
            decodeFromString<OfflineContent>(bytes.toString(Charsets.UTF_8))
        }
    }.getOrNull()
}

private fun tryDeserializeSurrogate(bytes: ByteArray): OfflineContent? {
    return runCatching {
        bytes.deserializeWithOfflineContentSurrogate()
    }.getOrNull()
}

internal fun ByteArray.deserializeWithOfflineContentSurrogate(): OfflineContent {
    val surrogate = with(JsonProvider.offlineContentSurrogateJson()) {
        decodeFromString<OfflineContentSurrogate>(this@deserializeWithOfflineContentSurrogate.decodeToString())
    }

    // A failure here is logged and tolerated, so the content still loads with its source config
    // but without any callbacks.
    val parceledCallbacks = runCatching {
        ParcelUtil.unmarshall(
            surrogate.parceledCallbacks.data,
            ParcelableCreators.getOfflineContentCallbacksCreator(),
        )
    }.onFailure {
        InternalLogger.debug("Could not reconstruct callbacks for offline content.", it)
    }.getOrNull()

    val sourceConfig = surrogate.sourceConfig

    // The Widevine callbacks are copied only when the source's DRM config is a WidevineConfig; for
    // any other config they are dropped.
    parceledCallbacks
        ?.drmCallbacks
        ?.widevine
        ?.let {
            (sourceConfig.drmConfig as? WidevineConfig)?.apply {
                prepareMessageCallback = it.prepareMessageCallback
                prepareLicenseCallback = it.prepareLicenseCallback
            }
        }

    // resourceIdentifierCallback is null whenever the callbacks could not be unmarshalled.
    return OfflineContent(
        contentId = surrogate.contentId,
        rootFolder = surrogate.rootFolder,
        sourceConfig = sourceConfig,
        resourceIdentifierCallback = parceledCallbacks?.resourceIdentifierCallback,
    )
}
