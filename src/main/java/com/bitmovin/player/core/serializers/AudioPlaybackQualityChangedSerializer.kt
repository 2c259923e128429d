/*
 * Converts PlayerEvent.AudioPlaybackQualityChanged to and from a structure with two required
 * elements. Each element holds an AudioQuality whose serializer is looked up at run time through
 * ContextualSerializer. deserialize fills two nullable locals, either in order or by index, and
 * records each read element in a bit mask. If the mask does not show both elements, it throws
 * before building the event. serialize writes the old quality as element 0 and the new quality as
 * element 1.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {

    /**
     * The wire names sourceQuality and targetQuality differ from the properties they carry,
     * oldAudioQuality and newAudioQuality. Renaming either name changes the format.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged", null, 2
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        val composite = decoder.beginStructure(descriptor)
        var _oldAudioQuality: AudioQuality? = null
        var _newAudioQuality: AudioQuality? = null
        // Bit mask of the elements that were read
        var seen = 0

        // In sequential mode both elements are always read, so the mask is set straight to 3,
        // which has bits 0 and 1 set.
        if (composite.decodeSequentially()) {
            // ContextualSerializer is given no fallback and no type arguments. Decoding therefore
            // depends on an AudioQuality serializer being registered in the serializers module.
            _oldAudioQuality = composite.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), null)
            _newAudioQuality = composite.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), null)
            seen = 3
        } else {
            loop@ while (true) {
                when (val _idx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        _oldAudioQuality = composite.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), _oldAudioQuality)
                        // Bit 0 stands for sourceQuality, and bit 1, set in the next branch,
                        // stands for targetQuality.
                        seen = seen or 1
                    }

                    1 -> {
                        _newAudioQuality = composite.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), _newAudioQuality)
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(_idx)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, if only sourceQuality arrived, seen is 1, and 1 and 3 gives 1, which is not
        // 3. The exception then names targetQuality as missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The constructor arguments are positional: the old quality comes first, then the new one.
        return PlayerEvent.AudioPlaybackQualityChanged(_oldAudioQuality, _newAudioQuality)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // The element indices here must stay in step with the descriptor order.
            encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.oldAudioQuality)
            encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.newAudioQuality)
        }
    }

}
