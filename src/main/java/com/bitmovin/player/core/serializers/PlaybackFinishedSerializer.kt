/*
 * Converts PlayerEvent.PlaybackFinished to and from an empty structure, in the same way as the
 * other field-less event serializers. Its descriptor has no elements. Decoding only drains the
 * structure, and encoding emits the start and end of an empty structure.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {
    /**
     * Zero elements means there is nothing to mark as required and no seen mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished", null, 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        val composite = decoder.beginStructure(descriptor)

        // With no elements, a sequential decoder needs no reads at all. In indexed mode, any index
        // other than DECODE_DONE throws UnknownFieldException.
        if (!composite.decodeSequentially()) {
            loop@ while (true) {
                when (val _idx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    else -> throw UnknownFieldException(_idx)
                }
            }
        }
        // endStructure must follow beginStructure even when nothing was read, so that the decoder
        // leaves the nested structure.
        composite.endStructure(descriptor)
        // Every decode returns a new, field-less instance.
        return PlayerEvent.PlaybackFinished()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaybackFinished) {
        // The block is empty because the event has no properties, but the structure is still
        // written so readers can match it.
        encoder.encodeStructure(descriptor) { }
    }

}
