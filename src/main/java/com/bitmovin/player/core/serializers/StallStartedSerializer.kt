/*
 * Converts PlayerEvent.StallStarted to and from an empty structure. serialize writes only the
 * opening and closing of the structure. deserialize reads nothing beyond confirming that the
 * structure holds no elements, then returns a new StallStarted.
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
 * Serializer for [PlayerEvent.StallStarted].
 */
@OptIn(ExperimentalSerializationApi::class)
internal object StallStartedSerializer : KSerializer<PlayerEvent.StallStarted> {
    /**
     * With an element-free descriptor, any keyed element in the input cannot match a declared
     * index.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallStarted")

    override fun serialize(encoder: Encoder, value: PlayerEvent.StallStarted) {
        encoder.encodeStructure(descriptor) {
            // Nothing to serialize
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.StallStarted {
        decoder.decodeStructure(descriptor) {
            // There are no elements, so any element index is unknown
            if (!decodeSequentially()) {
                // A single index request is enough, since an empty structure must report
                // DECODE_DONE at once; any other result is an element this event cannot hold.
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(index)
                }
            }
        }

        // The returned event carries no data from the input, so every successful decode gives an
        // equivalent object.
        return PlayerEvent.StallStarted()
    }
}
