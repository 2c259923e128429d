/*
 * Converts PlayerEvent.Play to and from a structure with one required element, "time", stored as a
 * Double. Decoding reads in declaration order or by index, sets bit 0x1 when "time" is read, and
 * throws if the bit is clear at the end. Encoding always writes the time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PlaySerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Play", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        var bitMask = 0
        // 0.0 only fills the variable until decoding sets it; the missing-field check stops it
        // from reaching the event.
        var time = 0.0
        val structDecoder = decoder.beginStructure(descriptor)
        if (structDecoder.decodeSequentially()) {
            // This is a primitive read with no nested serializer, so there is no previous value to
            // merge.
            time = structDecoder.decodeDoubleElement(descriptor, 0)
            bitMask = bitMask or 0x1
        } else {
            // A repeated "time" key keeps only the last value read.
            loop@ while (true) {
                when (val index = structDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        time = structDecoder.decodeDoubleElement(descriptor, 0)
                        bitMask = bitMask or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(descriptor)
        // Example: an empty structure leaves bitMask at 0, so 0x1 and 0 differ and a
        // MissingFieldException names "time".
        if (0x1 != (bitMask and 0x1)) {
            throwMissingFieldException(bitMask, 0x1, descriptor)
        }

        // At this point the bit is set, so takeIf returns the boxed time and the non-null
        // assertion holds.
        return PlayerEvent.Play(
            time.takeIf { (bitMask and 0x1) != 0 }!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        val structEncoder = encoder.beginStructure(descriptor)
        // The time is always written, since the element is required.
        structEncoder.encodeDoubleElement(descriptor, 0, value.time)
        structEncoder.endStructure(descriptor)
    }
}
