@file:JvmName("NPOSourceConfigKt")

package nl.telmelia.player.library.data.extensions

import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.enums.NPOSourceType
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.domain.stream_link.model.Subtitle

/**
 * Copies this [NPOSourceConfig] with the same underlying source and applies the provided
 * configuration. For [NPOOfflineSourceConfig] instances, the returned object will be a copy with the same
 * offline source identifier and the same underlying source. The only difference will be the
 * provided base [config] changes, which is reflected in the returned object.
 *
 * @param title The custom title to set (or not provide to use what was already present)
 * @param description The custom description to set (or not provide to use what was already present)
 * @param imageUrl The custom header image url to set (or not provide to use what was already present)
 * @param metadata The custom app defined metadata to set (or not provide to use what was already present)
 * @param startOffset The custom start offset to set (or not provide to use what was already present)
 * @param avType The custom AVType to set (or not provide to use what was already present)
 * @param isLiveStream The custom isLiveStream value to set (or not provide to use what was already present)
 * @param overrideSourceType The custom NPO source type to set (or not provide to use what was already present)
 * @param autoPlay The custom autoplay value to set (or not provide to use what was already present)
 * @param overrideSubtitles The custom subtitles list (or not provide to use what was already present)
 * @param thumbnailTrack The custom thumbnails url (or not provide to use what was already present)
 * @param drmToken The custom DRM token to set (or not provide to use what was already present)
 * @param durationInMillis The custom duration in millis (or not provide to use what was already present)
 *
 * @return A copy of this [NPOSourceConfig] , with the same unique ID using a new instance of
 * [NPOSourceConfig] with the customized [config], or a [NPOOfflineSourceConfig] with the same
 * offline source config if this object is of that type.
 */
public fun NPOSourceConfig.copy(
        title: String? = this.title,
        description: String? = this.description,
        imageUrl: String? = this.imageUrl,
        metadata: Map<String, String>? = this.metadata,
        startOffset: Double = this.startOffset,
        avType: AVType? = this.avType,
        isLiveStream: Boolean? = this.isLiveStream,
        overrideSourceType: NPOSourceType = this.sourceType,
        autoPlay: Boolean = this.autoPlay,
        overrideSubtitles: List<Subtitle> = this.subtitles,
        thumbnailTrack: String? = this.thumbnailTrack,
        drmToken: String? = this.drmToken,
        durationInMillis: Long? = this.durationInMillis
): NPOSourceConfig = this.copyWithStreamUrl(
        title = title,
        description = description,
        imageUrl = imageUrl,
        metadata = metadata,
        startOffset = startOffset,
        avType = avType,
        isLiveStream = isLiveStream,
        overrideSourceType = overrideSourceType,
        autoPlay = autoPlay,
        overrideSubtitles = overrideSubtitles,
        thumbnailTrack = thumbnailTrack,
        drmToken = drmToken,
        durationInMillis = durationInMillis,
)

/**
 * Copies this [NPOSourceConfig] with the same underlying source and applies the provided
 * configuration. For [NPOOfflineSourceConfig] instances, the returned object will be a copy with the same
 * offline source identifier and the same underlying source. The only difference will be the
 * provided base [config] changes, which is reflected in the returned object.
 *
 * This is an internal copy function that contains a custom streamUrl field.
 *
 * @param overrideStreamUrl The custom stream url to use (or not provide to use what was already present)
 * @param title The custom title to set (or not provide to use what was already present)
 * @param description The custom description to set (or not provide to use what was already present)
 * @param imageUrl The custom header image url to set (or not provide to use what was already present)
 * @param metadata The custom app defined metadata to set (or not provide to use what was already present)
 * @param startOffset The custom start offset to set (or not provide to use what was already present)
 * @param avType The custom AVType to set (or not provide to use what was already present)
 * @param isLiveStream The custom isLiveStream value to set (or not provide to use what was already present)
 * @param overrideSourceType The custom NPO source type to set (or not provide to use what was already present)
 * @param autoPlay The custom autoplay value to set (or not provide to use what was already present)
 * @param overrideSubtitles The custom subtitles list (or not provide to use what was already present)
 * @param thumbnailTrack The custom thumbnails url (or not provide to use what was already present)
 * @param drmToken The custom DRM token to set (or not provide to use what was already present)
 * @param drmExpirationInSeconds The custom DRM expiration in seconds to set (or not provide to use what was already present)
 * @param durationInMillis The custom duration in millis (or not provide to use what was already present)
 * @param preRollAdUrl The custom pre-roll ad url to set (or not provide to use what was already present)
 *
 * @return A copy of this [NPOSourceConfig] , with the same unique ID using a new instance of
 * [NPOSourceConfig] with the customized [config], or a [NPOOfflineSourceConfig] with the same
 * offline source config if this object is of that type.
 */
@Suppress("LongParameterList")
internal fun NPOSourceConfig.copyWithStreamUrl(
        overrideStreamUrl: String = this.streamUrl,
        title: String? = this.title,
        description: String? = this.description,
        imageUrl: String? = this.imageUrl,
        metadata: Map<String, String>? = this.metadata,
        startOffset: Double = this.startOffset,
        avType: AVType? = this.avType,
        isLiveStream: Boolean? = this.isLiveStream,
        overrideSourceType: NPOSourceType = this.sourceType,
        autoPlay: Boolean = this.autoPlay,
        overrideSubtitles: List<Subtitle> = this.subtitles,
        thumbnailTrack: String? = this.thumbnailTrack,
        drmToken: String? = this.drmToken,
        drmExpirationInSeconds: Long? = this.drmExpirationInSeconds,
        durationInMillis: Long? = this.durationInMillis,
        preRollAdUrl: String? = this.preRollAdUrl,
): NPOSourceConfig {
    // Property initializers run once, when the object is built, so the copy keeps these values
    // even if the source config changes later. Other members of NPOSourceConfig that are not
    // overridden here use the interface defaults, not the values from this config.
    val copiedCommonConfig =
            object : NPOSourceConfig {
                // uniqueId is always taken from the receiver and has no parameter, so every copy
                // keeps the same identity as the config it was copied from.
                override val uniqueId: String = this@copyWithStreamUrl.uniqueId
                // Only this internal function can change streamUrl. The public copy leaves it at
                // its default, so callers outside the module always keep the original stream URL.
                override val streamUrl: String = overrideStreamUrl
                override val title: String? = title
                override val description: String? = description
                override val imageUrl: String? = imageUrl
                // The map is assigned as given, not duplicated. A copy made without a new metadata
                // argument shares the same map instance as the receiver.
                override val metadata: Map<String, String>? = metadata
                override val startOffset: Double = startOffset
                override val avType: AVType? = avType
                // Null here is stored as null. It does not mean "keep the old value"; leaving the
                // argument out keeps the old value.
                override val isLiveStream: Boolean? = isLiveStream
                override val sourceType: NPOSourceType = overrideSourceType
                override val autoPlay: Boolean = autoPlay
                // The list is shared in the same way as metadata. An empty list passed in replaces
                // the existing subtitles; it does not mean "keep what was there".
                override val subtitles: List<Subtitle> = overrideSubtitles
                override val thumbnailTrack: String? = thumbnailTrack
                override val drmToken: String? = drmToken
                // The public copy has no parameter for this, so it always carries over the
                // receiver's DRM expiration, even when a new drmToken is passed in.
                override val drmExpirationInSeconds: Long? = drmExpirationInSeconds
                override val durationInMillis: Long? = durationInMillis
                // The public copy has no parameter for this either, so a copy made through it
                // always keeps the original pre-roll ad URL.
                override val preRollAdUrl: String? = preRollAdUrl
            }

    // Offline configs wrap the copied config and keep their own offline source config.
    return when (this) {
        is NPOOfflineSourceConfig -> NPOOfflineSourceConfig(copiedCommonConfig, this.offlineSourceConfig)
        else -> copiedCommonConfig
    }
}
