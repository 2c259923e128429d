/*
 * Converts an AdSystem to and from a two-element structure: a required string name at index 0 and
 * a nullable string version at index 1. Serialize writes both elements in order. Deserialize
 * either reads them in order or loops over whatever indices the decoder reports, recording each
 * element seen in a bit mask. A missing element fails after the structure is closed, before the
 * AdSystem is built.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [AdSystem], writing the name as a string and the version as a nullable string;
 * both elements are required.
 */
object AdSystemSerializer : KSerializer<AdSystem> {
    /**
     * Element indices follow the addElement order, so name is 0 and version is 1; both deserialize
     * and serialize rely on these indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.advertising.vast.AdSystem",
            null,
            2
        ).apply {
            addElement("name", false)
            // Marked non-optional, so input without a version key is rejected even though its
            // value may be null.
            addElement("version", false)
        }

    @Suppress("ComplexMethod", "NestedBlockDepth", "CyclomaticComplexMethod")
    override fun deserialize(decoder: Decoder): AdSystem {
        var bitMask0: Int
        var local0: String?
        var local1: String?
        decoder.beginStructure(descriptor).run {
            // A sequential decoder supplies every element in descriptor order, so both mask bits
            // are set up front.
            if (decodeSequentially()) {
                bitMask0 = 3
                local0 = decodeStringElement(descriptor, 0)
                local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            } else {
                local0 = null
                local1 = null
                bitMask0 = 0
                var done = false
                while (!done) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            local0 = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // Example: if only name was seen, the mask is 1, and 1 and 3 gives 1, not 3, so a
        // missing-field error is raised for version.
        if (bitMask0 and 0x00000003 != 0x00000003) {
            throwMissingFieldException(bitMask0, 0x00000003, descriptor)
        }
        // The cast holds because the mask check proved index 0 was decoded as a non-null string.
        return AdSystem(
            local0 as String,
            local1
        )
    }

    override fun serialize(encoder: Encoder, value: AdSystem) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.version)
            endStructure(descriptor)
        }
    }
}
