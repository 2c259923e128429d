/*
 * Converts PlayerEvent.Impression to and from a structure with one required, non-null element,
 * "data". The ImpressionData goes through a contextual serializer with no fallback, so the
 * serializers module must register it. Decoding reads in declaration order or by index, sets bit
 * 0x1 once "data" is read, and throws if the bit is still clear at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object ImpressionSerializer : KSerializer<PlayerEvent.Impression> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Impression", null, 1).apply {
            addElement("data", false)
        }

    /**
     * With a null fallback, encoding or decoding throws a SerializationException when no
     * ImpressionData serializer is registered.
     */
    private val dataSerializer = ContextualSerializer(ImpressionData::class, null, emptyArray())

    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        var bitMask = 0
        var data: ImpressionData? = null
        val structDecoder = decoder.beginStructure(descriptor)
        if (structDecoder.decodeSequentially()) {
            // Unlike the nullable variant, decodeSerializableElement is used here because "data"
            // may not be null.
            data =
                structDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    dataSerializer,
                    data,
                ) as ImpressionData?
            bitMask = bitMask or 0x1
        } else {
            loop@ while (true) {
                when (val index = structDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    // A repeated "data" key overwrites the earlier value, which is passed in as
                    // the previous one.
                    0 -> {
                        data =
                            structDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                dataSerializer,
                                data,
                            ) as ImpressionData?
                        bitMask = bitMask or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(descriptor)
        // Example: input with no "data" key leaves bitMask at 0, and 0 and 0x1 is 0, so a
        // MissingFieldException is thrown before the event is built.
        if (0x1 != (bitMask and 0x1)) {
            throwMissingFieldException(bitMask, 0x1, descriptor)
        }

        // The check above guarantees bit 0x1 is set, so takeIf keeps the decoded value and the
        // non-null assertion holds.
        return PlayerEvent.Impression(
            data.takeIf { (bitMask and 0x1) != 0 }!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        val structEncoder = encoder.beginStructure(descriptor)
        // The value is always written, because the element is required and non-null.
        structEncoder.encodeSerializableElement(descriptor, 0, dataSerializer, value.data)
        structEncoder.endStructure(descriptor)
    }
}
