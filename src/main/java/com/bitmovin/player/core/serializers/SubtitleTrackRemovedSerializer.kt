// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts SourceEvent.SubtitleTrackRemoved to and from a structure with one element, holding its
 * subtitle track under the key subtitle. The track is written and read through a
 * ContextualSerializer, so the format's serializers module supplies the SubtitleTrack serializer
 * at run time. deserialize reads the element in a fixed-order pass or key by key, marks it in a
 * one-bit mask, and fails if it was never read.
 */
internal object SubtitleTrackRemovedSerializer : KSerializer<SourceEvent.SubtitleTrackRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved", null, 1).apply {
        // The key stays subtitle even though the property is subtitleTrack. The key string, not
        // the property name, is what appears in the encoded data.
        addElement("subtitle", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            // No fallback serializer is given, so encoding fails unless a contextual serializer
            // for SubtitleTrack is registered with the format.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), value.subtitleTrack)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved {
        var subtitle: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                subtitle = decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()))
                seenFields = 1
                return@decodeStructure
            }

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        subtitle = decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), subtitle)
                        seenFields = seenFields or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Bit 0 is the only element. Once this check passes, subtitle has been assigned, which is
        // what the !! below relies on.
        if ((seenFields and 1) != 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return SourceEvent.SubtitleTrackRemoved(subtitle!!)
    }
}
