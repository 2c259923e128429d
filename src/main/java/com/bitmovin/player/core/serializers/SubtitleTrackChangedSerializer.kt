/*
 * Hand-written serializer for the subtitle-track-changed event, which encodes it as a two-element
 * structure holding the previous and the new subtitle track. Each track goes through a contextual
 * serializer, so how a SubtitleTrack is encoded depends on the serializers module of the format in
 * use. Decoding either reads both elements in order or loops over element indices, records the
 * elements it has seen in a bit mask, and builds the event only after both are present.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
internal object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged> {
    /**
     * The element names are the encoded field names: index 0, sourceSubtitle, carries
     * oldSubtitleTrack, and index 1, targetSubtitle, carries newSubtitleTrack. Both are added as
     * non-optional, which matches the check after decoding that both were read.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged", null, 2).apply {
            addElement("sourceSubtitle", false)
            addElement("targetSubtitle", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // Nullable element encoding hands a null track to the format as a null value instead
            // of failing.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.oldSubtitleTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.newSubtitleTrack,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        // Every element is read between beginStructure and the endStructure call below, which
        // comes before the missing-field check.
        val input = decoder.beginStructure(descriptor)
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seenElements = 0
        // Sequential mode reads both elements directly by index, in declaration order, with no
        // index lookup.
        if (input.decodeSequentially()) {
            oldSubtitleTrack = input.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            newSubtitleTrack = input.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            // 3 is binary 11, so both bits are set and elements 0 and 1 both count as seen.
            seenElements = 3
        } else {
            while (true) {
                // The format reports which element comes next, so fields may arrive in any order.
                when (val index = input.decodeElementIndex(descriptor)) {
                    0 -> {
                        oldSubtitleTrack = input.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            oldSubtitleTrack,
                        )
                        // If the key repeats, it is read again into the same variable and sets the
                        // same bit.
                        seenElements = seenElements or 1
                    }
                    1 -> {
                        newSubtitleTrack = input.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            newSubtitleTrack,
                        )
                        seenElements = seenElements or 2
                    }
                    // DECODE_DONE ends the loop. Any other index is not in the descriptor and is
                    // rejected.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // Masking with 3 checks bits 0 and 1 only. For example, if only targetSubtitle was read,
        // seenElements is 2, 2 and 3 gives 2, which is not 3, so a missing-field exception is
        // thrown for sourceSubtitle.
        if (3 != (seenElements and 3)) {
            throwMissingFieldException(seenElements, 3, descriptor)
        }
        return SourceEvent.SubtitleTrackChanged(
            oldSubtitleTrack = oldSubtitleTrack,
            newSubtitleTrack = newSubtitleTrack,
        )
    }
}
