/*
 * Converts PlayerEvent.Paused to and from a structure holding one required double, "time", at
 * index 0. Reading works with either sequential or index-driven decoding. It throws a
 * missing-field error when no time was read, so the 0.0 starting value never reaches the returned
 * event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

@OptIn(InternalSerializationApi::class)
object PausedEventSerializer : KSerializer<PlayerEvent.Paused> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Paused", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Paused {
        val composite = decoder.beginStructure(descriptor)
        var time = 0.0
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            time = composite.decodeDoubleElement(descriptor, 0)
            seen = 1
        } else {
            // The loop runs until the decoder reports DECODE_DONE. A repeated "time" is decoded
            // again, the later value replaces the earlier one, and its bit stays set.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        time = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // An empty structure leaves seen at 0, and 0 and 1 gives 0, so it fails here instead of
        // producing a pause at time 0.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return PlayerEvent.Paused(
            time = time,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Paused): Unit = encoder.encodeStructure(descriptor) {
        encodeDoubleElement(descriptor, 0, value.time)
    }
}
