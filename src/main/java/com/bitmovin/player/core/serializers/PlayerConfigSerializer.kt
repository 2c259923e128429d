/*
 * Encodes and decodes PlayerConfig as a ten-element structure in which every element is optional.
 * The elements are the key string and nine nested configs, whose serializers are resolved from the
 * format's serializers module at run time. Serialize skips any element equal to a freshly built
 * default unless the format asks for defaults. Deserialize rebuilds each absent element with the
 * same default constructor, so an omitted element comes back as the default it was omitted for.
 * PlayerConfig's networkConfig has no element here, so it is always set to a new NetworkConfig.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerConfigSerializer : KSerializer<PlayerConfig> {

    /**
     * Serial names differ from the Kotlin property names, for example "style" for styleConfig and
     * "remotecontrol" for remoteControlConfig. Serialize and deserialize both use the index given
     * by each addElement call, so reordering these calls means renumbering both methods.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.PlayerConfig", null, 10).apply {
            addElement("key", true)
            addElement("style", true)
            addElement("playback", true)
            addElement("licensing", true)
            addElement("advertising", true)
            addElement("remotecontrol", true)
            addElement("adaptation", true)
            addElement("live", true)
            addElement("tweaks", true)
            addElement("buffer", true)
        }

    override fun serialize(encoder: Encoder, value: PlayerConfig) {
        encoder.beginStructure(descriptor).run {
            // Each element is only written when it differs from its default
            if (shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
            }
            // Each nested config is compared with a new default instance using equals, and that
            // default instance is built again on every call.
            if (shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
                // If the format's module registers no serializer for StyleConfig, this contextual
                // serializer throws at encode time. The same holds for every nested config below.
                encodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()), value.styleConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
                encodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), value.playbackConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
                encodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()), value.licensingConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig()) {
                encodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), value.advertisingConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.remoteControlConfig != RemoteControlConfig()) {
                encodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), value.remoteControlConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig()) {
                encodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), value.adaptationConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
                encodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()), value.liveConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
                encodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()), value.tweaksConfig)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
                encodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()), value.bufferConfig)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerConfig {
        // Each variable stays null until its element is read. That is how deserialize tells an
        // absent element from a present one.
        var key: String? = null
        var styleConfig: StyleConfig? = null
        var playbackConfig: PlaybackConfig? = null
        var licensingConfig: LicensingConfig? = null
        var advertisingConfig: AdvertisingConfig? = null
        var remoteControlConfig: RemoteControlConfig? = null
        var adaptationConfig: AdaptationConfig? = null
        var liveConfig: LiveConfig? = null
        var tweaksConfig: TweaksConfig? = null
        var bufferConfig: BufferConfig? = null
        // decodeStructure ends the structure after the block, so every element read must happen
        // inside it.
        decoder.decodeStructure(descriptor) {
            // In sequential mode the format supplies all ten elements in descriptor order, so each
            // one is read once at its fixed index.
            if (decodeSequentially()) {
                key = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                styleConfig = decodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()))
                playbackConfig = decodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()))
                licensingConfig = decodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()))
                advertisingConfig = decodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()))
                remoteControlConfig = decodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()))
                adaptationConfig = decodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()))
                liveConfig = decodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()))
                tweaksConfig = decodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()))
                bufferConfig = decodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()))
            } else {
                // Otherwise elements may arrive in any order or not at all, so indices are read
                // until DECODE_DONE.
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // Each branch passes the value read so far as the previous value. How a
                        // repeated key combines with the earlier value is therefore up to that
                        // element's serializer.
                        0 -> key = decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                        1 -> styleConfig = decodeSerializableElement(descriptor, 1, ContextualSerializer(StyleConfig::class, null, emptyArray()), styleConfig)
                        2 -> playbackConfig = decodeSerializableElement(descriptor, 2, ContextualSerializer(PlaybackConfig::class, null, emptyArray()), playbackConfig)
                        3 -> licensingConfig = decodeSerializableElement(descriptor, 3, ContextualSerializer(LicensingConfig::class, null, emptyArray()), licensingConfig)
                        4 -> advertisingConfig = decodeSerializableElement(descriptor, 4, ContextualSerializer(AdvertisingConfig::class, null, emptyArray()), advertisingConfig)
                        5 -> remoteControlConfig = decodeSerializableElement(descriptor, 5, ContextualSerializer(RemoteControlConfig::class, null, emptyArray()), remoteControlConfig)
                        6 -> adaptationConfig = decodeSerializableElement(descriptor, 6, ContextualSerializer(AdaptationConfig::class, null, emptyArray()), adaptationConfig)
                        7 -> liveConfig = decodeSerializableElement(descriptor, 7, ContextualSerializer(LiveConfig::class, null, emptyArray()), liveConfig)
                        8 -> tweaksConfig = decodeSerializableElement(descriptor, 8, ContextualSerializer(TweaksConfig::class, null, emptyArray()), tweaksConfig)
                        9 -> bufferConfig = decodeSerializableElement(descriptor, 9, ContextualSerializer(BufferConfig::class, null, emptyArray()), bufferConfig)
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // Example: input that holds only key and buffer yields a config with that key and that
        // buffer config. Every other nested config, networkConfig included, is set to its default.
        return PlayerConfig(
            key = key,
            styleConfig = styleConfig ?: StyleConfig(),
            playbackConfig = playbackConfig ?: PlaybackConfig(),
            licensingConfig = licensingConfig ?: LicensingConfig(),
            advertisingConfig = advertisingConfig ?: AdvertisingConfig(),
            remoteControlConfig = remoteControlConfig ?: RemoteControlConfig(),
            adaptationConfig = adaptationConfig ?: AdaptationConfig(),
            networkConfig = NetworkConfig(),
            liveConfig = liveConfig ?: LiveConfig(),
            tweaksConfig = tweaksConfig ?: TweaksConfig(),
            bufferConfig = bufferConfig ?: BufferConfig(),
        )
    }
}
