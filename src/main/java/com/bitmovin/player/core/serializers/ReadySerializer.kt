/*
 * Converts PlayerEvent.Ready to and from an empty structure. Nothing is written, and reading
 * accepts only a structure with no elements before it creates a new Ready.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for [PlayerEvent.Ready].
 */
@OptIn(ExperimentalSerializationApi::class)
internal object ReadySerializer : KSerializer<PlayerEvent.Ready> {
    /**
     * No elements are declared, so sequential decoding has nothing to read and the structure is
     * just opened and closed.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Ready")

    override fun serialize(encoder: Encoder, value: PlayerEvent.Ready) {
        encoder.encodeStructure(descriptor) {
            // Nothing to serialize
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Ready {
        decoder.decodeStructure(descriptor) {
            // There are no elements, so any element index is unknown
            if (!decodeSequentially()) {
                // One call is enough: with no elements, the first index must already be
                // DECODE_DONE. Any index the decoder returns means the input carried an element,
                // and that element is rejected.
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }

        // A fresh Ready is built each time, and nothing from the input goes into it.
        return PlayerEvent.Ready()
    }
}
