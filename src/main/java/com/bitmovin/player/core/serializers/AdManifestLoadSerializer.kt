/*
 * Encodes and decodes PlayerEvent.AdManifestLoad as a two-element structure, an ad config and an
 * optional ad break, with the element order fixed by the descriptor. Both fields look up a
 * contextual serializer in the module first and fall back to polymorphic serialization. On decode,
 * the seen1 bitmask tracks which elements arrived, so a missing required field can be reported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdManifestLoadSerializer : KSerializer<PlayerEvent.AdManifestLoad> {
    /**
     * Indices 0 and 1 are used by both serialize and deserialize and must match this order;
     * adConfig is required (false) and adBreak is optional (true).
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", null, 2).apply {
        addElement("adConfig", false)
        addElement("adBreak", true)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        encoder.encodeStructure(descriptor) {
            // adConfig is always written, with no default check, because it is a required element.
            encodeSerializableElement(descriptor, 0, serializer = ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), value = value.adConfig)
            // The contextual fallback for the ad break is the nullable polymorphic serializer
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) encodeNullableSerializableElement(descriptor, 1, serializer = ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), value = value.adBreak)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoad =
        decoder.decodeStructure(descriptor) {
            var adConfig: AdConfig? = null
            var adBreak: AdBreak? = null
            // Bit 0 marks adConfig and bit 1 marks adBreak as decoded.
            var seen1 = 0

            // Sequential formats give every element in descriptor order without indices, so both
            // are read directly and the mask is set to 0b11 in one step.
            if (decodeSequentially()) {
                adConfig = decodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()))
                adBreak = decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()))
                seen1 = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The earlier value is passed in, so a key that appears twice is
                            // decoded with the first result available.
                            adConfig = decodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), adConfig)
                            seen1 = seen1 or 0b1
                        }
                        1 -> {
                            adBreak = decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>, emptyArray()), adBreak)
                            seen1 = seen1 or 0b10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Only bit 0 is checked, so adBreak may be absent and stays null; input holding only
            // adBreak gives seen1 = 0b10 and fails here.
            if (seen1 and 0b1 != 0b1) throwMissingFieldException(seen1, 0b1, descriptor)

            // adConfig is non-null here because bit 0 is set only after it is assigned from a
            // non-nullable serializer.
            return@decodeStructure PlayerEvent.AdManifestLoad(adConfig!!, adBreak)
        }
}
