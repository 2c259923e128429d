/*
 * Converts PlayerEvent.Seek to and from a structure with two required SeekPosition elements,
 * "from" and "to". Every read and write of a position goes through ContextualSerializer. That
 * serializer looks up the SeekPosition serializer in the format's serializers module at runtime,
 * so the module in use must register one or encoding and decoding fail. deserialize gathers both
 * positions into nullable locals, checks the two-bit mask, and only then builds the event.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import kotlinx.serialization.ContextualSerializer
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
object SeekEventSerializer : KSerializer<PlayerEvent.Seek> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Seek", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val composite = decoder.beginStructure(descriptor)
        var from: SeekPosition? = null
        var to: SeekPosition? = null
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            // In sequential mode "from" and "to" are read in descriptor order, and both bits are
            // marked at once.
            from = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class), null)
            to = composite.decodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class), null)
            seen = 3
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current from is passed as the previous value, so if the format
                        // repeats the element, its serializer receives what was already read.
                        from = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class), from)
                        seen = seen or 1
                    }
                    1 -> {
                        to = composite.decodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class), to)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Reaching this point means both bits were set, so each local holds a decoded position,
        // which matches the non-null assertions.
        return PlayerEvent.Seek(
            from = from!!,
            to = to!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek): Unit = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class), value.from)
        encodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class), value.to)
    }
}
