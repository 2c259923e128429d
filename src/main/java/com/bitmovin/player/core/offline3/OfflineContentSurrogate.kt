/*
 * Describes the JSON shape stored for offline content. The identifiers and the folder are plain
 * strings, the source config goes through a contextual serializer, and the callbacks are opaque
 * parcel bytes. version falls back to 0 when it is absent.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.source.SourceConfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.OfflineContentSurrogate")
internal data class OfflineContentSurrogate(
    val version: Int = 0,
    val contentId: String,
    val rootFolder: String,
    @Contextual val sourceConfig: SourceConfig,
    val parceledCallbacks: ParceledOfflineContentCallbacks,
) {

    override fun toString(): String {
        return "OfflineContentSurrogate(version=$version, contentId=$contentId, rootFolder=$rootFolder, " +
            "sourceConfig=$sourceConfig, parceledCallbacks=$parceledCallbacks)"
    }
}
