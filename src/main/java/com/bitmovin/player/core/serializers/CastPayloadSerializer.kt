/*
 * Converts CastPayload to and from a two-element structure: currentTime is a double at index 0 and
 * deviceName is a nullable string at index 1. serialize writes both elements in that order.
 * deserialize accepts them in sequence or in any order by index, records which ones were read in a
 * two-bit mask, and throws if either is absent.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CastPayloadSerializer : KSerializer<CastPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.data.CastPayload", null, 2).apply {
            addElement("currentTime", false)
            addElement("deviceName", false)
        }

    override fun deserialize(decoder: Decoder): CastPayload {
        val composite = decoder.beginStructure(descriptor)
        // Only a starting value: currentTime is required, so a returned payload always carries a
        // decoded time and never this 0.0.
        var currentTime = 0.0
        var deviceName: String? = null
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            currentTime = composite.decodeDoubleElement(descriptor, 0)
            deviceName = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            seen = 3
        } else {
            while (true) {
                // Each index sets its own bit, 1 for currentTime and 2 for deviceName. Any other
                // index the decoder returns, apart from DECODE_DONE, stops decoding with
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        currentTime = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        deviceName = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceName)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The value 3 covers both bits. If the input holds only currentTime, seen is 1 and 1 and 3
        // gives 1, so the exception names deviceName as missing. A deviceName that is present but
        // null still sets bit 2 and passes.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return CastPayload(
            currentTime = currentTime,
            deviceName = deviceName,
        )
    }

    override fun serialize(encoder: Encoder, value: CastPayload): Unit = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.currentTime)
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.deviceName)
    }
}
