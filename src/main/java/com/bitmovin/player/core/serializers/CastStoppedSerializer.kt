/*
 * Converts PlayerEvent.CastStopped to and from an empty structure. The descriptor declares zero
 * elements. Any element index a decoder reports is therefore rejected, and encoding writes only
 * the structure's start and end.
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
object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {
    /**
     * The element count of 0 means there are no addElement calls and no bit mask to track.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        val composite = decoder.beginStructure(descriptor)

        // A sequential decoder has nothing to read. Otherwise the loop runs only until
        // DECODE_DONE, and any index is unknown because no elements exist.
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
        composite.endStructure(descriptor)
        // The event carries no fields, so a fresh instance is built from nothing read.
        return PlayerEvent.CastStopped()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        // The empty block still opens and closes the structure, so the output is an empty object
        // rather than nothing.
        encoder.encodeStructure(descriptor) { }
    }

}
