/*
 * Converts a SubtitleRemoved event to and from a structure with one required element, the removed
 * track, at index 0. The track is handled by a contextual serializer with no fallback passed, so
 * it resolves at runtime to the SubtitleTrack serializer that the format's serializers module
 * registers. Decoding reads the element either directly or through an index loop, then requires
 * its mask bit before building the event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SourceEvent.SubtitleRemoved], writing the removed track as the required
 * element "subtitle" through a contextual [SubtitleTrack] serializer.
 */
internal object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved",
            null,
            1
        ).apply {
            addElement("subtitle", false)
        }

    @Suppress("NestedBlockDepth")
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        var bitMask0: Int
        var local0: SubtitleTrack?
        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                // One element means a one-bit mask, and sequential decoding always supplies that
                // element.
                bitMask0 = 1
                local0 = decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                    null
                )
            } else {
                local0 = null
                bitMask0 = 0
                var done = false
                while (!done) {
                    // Any index other than 0 or DECODE_DONE is rejected as unknown.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            local0 = decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                                local0
                            )
                            bitMask0 = bitMask0 or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // If the input ends without a "subtitle" key, the mask stays 0, and 0 and 1 gives 0, so a
        // missing-field error is thrown.
        if (bitMask0 and 0x00000001 != 0x00000001) {
            throwMissingFieldException(bitMask0, 0x00000001, descriptor)
        }
        // The cast relies on the mask check having proved that index 0 was decoded.
        return SourceEvent.SubtitleRemoved(
            local0 as SubtitleTrack,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        encoder.beginStructure(descriptor).run {
            // The same contextual lookup is used as in deserialize, so encoding and decoding
            // resolve the track format from the same module entry.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.subtitleTrack,
            )
            endStructure(descriptor)
        }
    }
}
