/*
 * Converts PlayerEvent.AdBreakFinished to and from a structure with one element, "adBreak", which
 * is optional and may be null. The ad break is written through a contextual serializer, so the
 * format's serializers module picks its encoding, and a nullable polymorphic serializer is the
 * fallback. Decoding accepts elements either in declaration order or by index, and records in a
 * bit mask which elements it has seen. The file-level suppression lets it use library-internal
 * descriptor classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AdBreakFinishedSerializer : KSerializer<PlayerEvent.AdBreakFinished> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished", null, 1).apply {
            // Passing true marks the element optional, so input without "adBreak" still decodes
            // and serialize may leave it out.
            addElement("adBreak", true)
        }

    // Falls back to a nullable polymorphic serializer when no contextual one is registered.
    @Suppress("UNCHECKED_CAST")
    private val adBreakSerializer =
        ContextualSerializer(
            AdBreak::class,
            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
            emptyArray(),
        )

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakFinished {
        var bitMask = 0
        var adBreak: AdBreak? = null
        // Every structure opened here must be closed with endStructure before returning; the
        // format may check that all input was consumed.
        val structDecoder = decoder.beginStructure(descriptor)
        // This is true only for formats that promise to send every element in declaration order,
        // so index 0 is read directly without asking for indices.
        if (structDecoder.decodeSequentially()) {
            adBreak =
                structDecoder.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    adBreakSerializer,
                    adBreak,
                ) as AdBreak?
            bitMask = bitMask or 0x1
        } else {
            loop@ while (true) {
                // -1 is the decoder's "done" signal; any index other than 0 names an element this
                // descriptor lacks and is rejected.
                when (val index = structDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        adBreak =
                            structDecoder.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                adBreakSerializer,
                                adBreak,
                            ) as AdBreak?
                        bitMask = bitMask or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(descriptor)

        // The bit is set only if "adBreak" was read; otherwise the event gets null, the same as an
        // explicit null in the input.
        return PlayerEvent.AdBreakFinished(
            adBreak.takeIf { (bitMask and 0x1) != 0 },
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakFinished) {
        val structEncoder = encoder.beginStructure(descriptor)
        // A null ad break is skipped when the format does not ask for defaults, for example Json
        // with encodeDefaults off, so the output omits the key.
        if (structEncoder.shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
            structEncoder.encodeNullableSerializableElement(descriptor, 0, adBreakSerializer, value.adBreak)
        }
        structEncoder.endStructure(descriptor)
    }
}
