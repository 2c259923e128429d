/*
 * Reads and writes a Muted event as a structure with no elements, so the encoded form carries only
 * the structure's opening and closing.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.Muted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [Muted], which has no elements and is written as an empty structure.
 */
object MutedSerializer : KSerializer<Muted> {
    /**
     * With zero declared elements, any element index a decoder reports is unknown.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.Muted",
            null,
            0
        )

    override fun deserialize(decoder: Decoder): Muted {
        decoder.beginStructure(descriptor).run {
            // A non-sequential decoder must report DECODE_DONE straight away; the first index it
            // returns is checked, and any other value fails as an unknown field.
            if (decodeSequentially().not()) {
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        // A new Muted is built each time, since no state is read from the input.
        return Muted()
    }

    override fun serialize(encoder: Encoder, value: Muted) {
        encoder.beginStructure(descriptor).run {
            endStructure(descriptor)
        }
    }
}
