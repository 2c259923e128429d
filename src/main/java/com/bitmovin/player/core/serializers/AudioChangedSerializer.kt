/*
 * Converts SourceEvent.AudioChanged to and from a structure with two required elements,
 * "sourceAudio" and "targetAudio", each an AudioTrack that may be null. Both tracks go through one
 * contextual serializer that has no fallback, so the serializers module must register AudioTrack.
 * Decoding reads in declaration order or by index, sets bit 0x1 or 0x2 for each element it sees,
 * and rejects input where either bit is missing. Encoding always writes both elements in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioChanged", null, 2).apply {
            // Passing false makes the element required: the key must be present even when its
            // value is null.
            addElement("sourceAudio", false)
            addElement("targetAudio", false)
        }

    /**
     * With a null fallback, encoding or decoding throws a SerializationException when no
     * AudioTrack serializer is registered in the module.
     */
    private val audioTrackSerializer = ContextualSerializer(AudioTrack::class, null, emptyArray())

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        var bitMask = 0
        var oldAudioTrack: AudioTrack? = null
        var newAudioTrack: AudioTrack? = null
        val structDecoder = decoder.beginStructure(descriptor)
        // In the sequential path both elements are read back to back in index order, so both bits
        // are set without any lookup.
        if (structDecoder.decodeSequentially()) {
            oldAudioTrack =
                structDecoder.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    audioTrackSerializer,
                    oldAudioTrack,
                ) as AudioTrack?
            bitMask = bitMask or 0x1
            newAudioTrack =
                structDecoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    audioTrackSerializer,
                    newAudioTrack,
                ) as AudioTrack?
            bitMask = bitMask or 0x2
        } else {
            // If an index appears twice, the later value wins, because the earlier value is passed
            // in as the previous one and then overwritten.
            loop@ while (true) {
                when (val index = structDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        oldAudioTrack =
                            structDecoder.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                audioTrackSerializer,
                                oldAudioTrack,
                            ) as AudioTrack?
                        bitMask = bitMask or 0x1
                    }
                    1 -> {
                        newAudioTrack =
                            structDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                audioTrackSerializer,
                                newAudioTrack,
                            ) as AudioTrack?
                        bitMask = bitMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(descriptor)
        // Example: if only "sourceAudio" arrived, bitMask is 0x1, and 0x1 and 0x3 gives 0x1, which
        // is not 0x3, so a MissingFieldException naming "targetAudio" is thrown.
        if (0x3 != (bitMask and 0x3)) {
            throwMissingFieldException(bitMask, 0x3, descriptor)
        }

        // Element 0, "sourceAudio", maps to oldAudioTrack and element 1, "targetAudio", maps to
        // newAudioTrack; the check above guarantees both bits are set.
        return SourceEvent.AudioChanged(
            oldAudioTrack.takeIf { (bitMask and 0x1) != 0 },
            newAudioTrack.takeIf { (bitMask and 0x2) != 0 },
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) {
        val structEncoder = encoder.beginStructure(descriptor)
        // Both elements are written even when null, because the descriptor marks them required and
        // a decoder would reject output that omits either one.
        structEncoder.encodeNullableSerializableElement(descriptor, 0, audioTrackSerializer, value.oldAudioTrack)
        structEncoder.encodeNullableSerializableElement(descriptor, 1, audioTrackSerializer, value.newAudioTrack)
        structEncoder.endStructure(descriptor)
    }
}
