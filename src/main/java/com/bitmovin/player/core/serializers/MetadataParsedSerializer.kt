/*
 * Converts SourceEvent.MetadataParsed to and from a structure with the metadata at index 0 and a
 * type string at index 1, both required. The metadata has no fixed serializer here. A
 * ContextualSerializer with no fallback looks it up in the format's serializers module, so a
 * format without a Metadata entry cannot encode or decode it. deserialize tracks the elements it
 * reads in a bit mask and refuses input that lacks either one.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MetadataParsedSerializer : KSerializer<SourceEvent.MetadataParsed> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.MetadataParsed") {
        element("metadata", ContextualSerializer(Metadata::class).descriptor)
        // Declaration order fixes the indices, metadata 0 and type 1, and these match the numbers
        // used in serialize and deserialize.
        element<String>("type")
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.MetadataParsed) {
        encoder.encodeStructure(descriptor) {
            // A new contextual serializer is created on each call; it carries only the Metadata
            // class, so each instance resolves against the format's module in the same way.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.MetadataParsed {
        var metadata: Metadata? = null
        var type: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                metadata = decodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class))
                type = decodeStringElement(descriptor, 1)
                // Both bits are set: 1 for metadata and 2 for type.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            metadata = decodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class), metadata)
                            seen = seen or 1
                        }
                        1 -> {
                            // A repeated type key replaces the earlier string.
                            type = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input carrying only type gives seen = 2; 2 and 3 is 2, not 3, so metadata is
        // reported missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // The casts hold because the mask check guarantees that both variables were assigned.
        return SourceEvent.MetadataParsed(
            metadata = metadata as Metadata,
            type = type as String
        )
    }
}
