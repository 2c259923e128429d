/*
 * Encodes and decodes SourceEvent.AudioTrackAdded as a structure with one required element holding
 * an audio track. The track's serializer comes only from the contextual lookup, with no fallback.
 * Deserialization fails when the element is missing.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
internal object AudioTrackAddedSerializer : KSerializer<SourceEvent.AudioTrackAdded> {
    /**
     * The serial name is "track", while the property read in serialize is audioTrack, so encoded
     * data uses the key "track".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", null, 1).apply {
        addElement("track", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        encoder.encodeStructure(descriptor) {
            // The fallback is null, so an AudioTrack serializer has to be registered in the
            // SerializersModule; without one, encoding and decoding of this event fail.
            encodeSerializableElement(descriptor, 0, serializer = ContextualSerializer(AudioTrack::class, null, emptyArray()), value = value.audioTrack)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackAdded =
        decoder.decodeStructure(descriptor) {
            var track: AudioTrack? = null
            var seen1 = 0

            // In sequential mode the single element is read in order, and seen1 = 1 marks it
            // present.
            if (decodeSequentially()) {
                track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()))
                seen1 = 1
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // An unknown index ends decoding with UnknownFieldException instead of
                            // skipping the key.
                            track = decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), track)
                            seen1 = seen1 or 0b1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // A structure with no "track" key leaves seen1 at 0 and throws a missing-field error
            // naming the descriptor.
            if (seen1 and 0b1 != 0b1) throwMissingFieldException(seen1, 0b1, descriptor)

            return@decodeStructure SourceEvent.AudioTrackAdded(track!!)
        }
}
