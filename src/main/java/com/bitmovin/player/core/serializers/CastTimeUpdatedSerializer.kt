/*
 * Encodes PlayerEvent.CastTimeUpdated as an empty structure and decodes it back into a new
 * instance, because the event carries no data.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastTimeUpdatedSerializer : KSerializer<PlayerEvent.CastTimeUpdated> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastTimeUpdated) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastTimeUpdated {
        // decodeStructure ends the structure after the block, so any element read must happen
        // inside it.
        decoder.decodeStructure(descriptor) {
            // The event has no elements, so any element index is unexpected
            if (!decodeSequentially()) {
                // One index read is enough. Any result other than DECODE_DONE is an element the
                // zero-element descriptor does not declare, so it is rejected.
                val i = decodeElementIndex(descriptor)
                if (i != CompositeDecoder.DECODE_DONE) {
                    throw UnknownFieldException(i)
                }
            }
        }
        // Each call returns a fresh instance, and nothing from the input is carried into it.
        return PlayerEvent.CastTimeUpdated()
    }
}
