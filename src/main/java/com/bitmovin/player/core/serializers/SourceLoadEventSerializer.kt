/*
 * Serializes SourceEvent.Load, whose single required element "source" goes through a
 * ContextualSerializer for Source. That serializer uses a contextual serializer registered for
 * Source in the module if one exists. Otherwise it falls back to
 * PolymorphicSerializer(Source::class), which resolves the concrete Source subclass via
 * polymorphic registration. The same serializer is built in the sequential path, the indexed path
 * and serialize. Decoding records index 0 in a bit mask and fails with a missing-field error when
 * it is absent.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceLoadEventSerializer : KSerializer<SourceEvent.Load> {
    /**
     * One non-optional element at index 0; the name "source" is the key a format such as JSON
     * reads and writes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Load", null, 1).apply {
            addElement("source", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        // Bit mask of the element indices that were read
        var seen = 0
        if (composite.decodeSequentially()) {
            // Elements arrive in declaration order, no index lookup needed
            source = composite.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = ContextualSerializer(
                    serializableClass = Source::class,
                    fallbackSerializer = PolymorphicSerializer(Source::class),
                    typeArgumentsSerializers = emptyArray()
                ),
                previousValue = null
            )
            // Sequential decoding reads every element, so bit 0 is set without a check.
            seen = 1
        } else {
            // Each reported index is handled until DECODE_DONE; any index except 0 throws
            // UnknownFieldException.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // The previous value of source is handed to the deserializer, so a
                        // repeated key passes on the earlier result.
                        source = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ContextualSerializer(
                                serializableClass = Source::class,
                                fallbackSerializer = PolymorphicSerializer(Source::class),
                                typeArgumentsSerializers = emptyArray()
                            ),
                            previousValue = source
                        )
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // If "source" never appeared, seen is 0, and 0 and 1 is 0, so the missing-field exception
        // names "source" instead of the later assertion failing.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.Load(source!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        // On the fallback path, the runtime subclass of value.source must be registered as a
        // polymorphic subclass of Source in the module, or encoding throws.
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = ContextualSerializer(
                    serializableClass = Source::class,
                    fallbackSerializer = PolymorphicSerializer(Source::class),
                    typeArgumentsSerializers = emptyArray()
                ),
                value = value.source
            )
        }
    }
}
