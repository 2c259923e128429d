/*
 * Serializes PlayerEvent.Destroy, which carries no data. The descriptor has zero elements.
 * serialize writes an empty structure, and deserialize consumes one and returns a new Destroy
 * instance.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DestroyEventSerializer : KSerializer<PlayerEvent.Destroy> {
    /**
     * An element count of 0 with no addElement calls describes the event as a structure with no
     * fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Destroy", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy {
        return decoder.decodeStructure(descriptor) {
            // Sequential mode has nothing to read; otherwise every index the format reports is
            // unexpected and throws, so decoding only succeeds once DECODE_DONE is returned.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            PlayerEvent.Destroy()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        // The empty block still emits the begin and end of a structure, for example an empty
        // object in JSON.
        encoder.encodeStructure(descriptor) { }
    }
}
