/*
 * Converts SourceEvent.AudioQualityRemoved to and from its serial form with a hand-written
 * kotlinx.serialization serializer. The serializer has exactly one required element,
 * "audioQuality", at index 0. Both directions route that element through a ContextualSerializer
 * with a null fallback, so the serializers module in use must register a contextual serializer for
 * AudioQuality. Deserialization notes the element in a bit mask and raises a missing-field error
 * after the structure is closed if the element never arrived.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {
    /**
     * The arguments are the serial name, no generated serializer, and an element count of 1; the
     * single addElement call gives "audioQuality" index 0, which every encode and decode call
     * below must use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved", null, 1).apply {
            addElement("audioQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        val composite = decoder.beginStructure(descriptor)
        var audioQuality: AudioQuality? = null
        // Bit mask of the element indices that were read
        var seen = 0
        if (composite.decodeSequentially()) {
            // Elements arrive in declaration order, no index lookup needed
            audioQuality = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                null
            )
            // Sequential decoding reads every declared element, so bit 0 is set directly.
            seen = 1
        } else {
            // Formats that report element indices themselves land here; the loop runs until
            // DECODE_DONE, and any index other than 0 ends decoding with UnknownFieldException.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the current audioQuality as the previous value lets a repeated
                        // key hand the earlier result to the deserializer.
                        audioQuality = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioQuality::class, null, emptyArray()),
                            audioQuality
                        )
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // If the input had no audioQuality key, seen stays 0, and 0 and 1 is 0, which is not 1, so
        // the exception reports the missing element; the structure has already been ended at this
        // point.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The mask check above ensures index 0 was decoded before the not-null assertion runs.
        return SourceEvent.AudioQualityRemoved(audioQuality!!)
    }

    /**
     * Writes index 0 through the same fallback-less contextual lookup, so an unregistered
     * AudioQuality fails when encoding just as it does when decoding.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                value.audioQuality
            )
        }
    }
}
