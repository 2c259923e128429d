/*
 * Converts SourceEvent.SubtitleTracksChanged to and from a structure with two required lists: the
 * old tracks at index 0 and the new tracks at index 1. Each list uses ListSerializer wrapped
 * around a contextual SubtitleTrack serializer. The library supplies the list framing, while each
 * track is encoded by whatever serializer the active serializers module registers for
 * SubtitleTrack. deserialize fills both lists, checks that both were read, and returns the event;
 * serialize writes the old list before the new one.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SubtitleTracksChangedSerializer : KSerializer<SourceEvent.SubtitleTracksChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged", null, 2).apply {
            // Both elements are non-optional, so an empty list must still be written out. A list
            // that is absent is an error and is not treated as empty.
            addElement("oldSubtitleTracks", false)
            addElement("newSubtitleTracks", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTracksChanged {
        val composite = decoder.beginStructure(descriptor)
        var oldSubtitleTracks: List<SubtitleTrack>? = null
        var newSubtitleTracks: List<SubtitleTrack>? = null
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            oldSubtitleTracks = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class)), null)
            newSubtitleTracks = composite.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class)), null)
            seen = 3
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // A new ListSerializer is built for each read, using the same element
                        // serializer shape as serialize, so the encoded and decoded forms match.
                        oldSubtitleTracks = composite.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class)), oldSubtitleTracks)
                        seen = seen or 1
                    }
                    1 -> {
                        newSubtitleTracks = composite.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class)), newSubtitleTracks)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        if ((seen and 3) != 3) {
            // If only newSubtitleTracks is present, seen is 2 and 2 and 3 gives 2, so the
            // exception reports oldSubtitleTracks as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.SubtitleTracksChanged(
            oldSubtitleTracks = oldSubtitleTracks!!,
            newSubtitleTracks = newSubtitleTracks!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTracksChanged): Unit = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class)), value.oldSubtitleTracks)
        encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class)), value.newSubtitleTracks)
    }
}
