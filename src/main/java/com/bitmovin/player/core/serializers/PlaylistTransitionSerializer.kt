/*
 * Encodes and decodes PlayerEvent.PlaylistTransition as two required Source elements, "from" and
 * "to". The two elements take different serializer paths: "from" always uses polymorphic
 * serialization, while "to" first looks for a contextual serializer and falls back to polymorphic.
 * Decoding tracks both elements in a bitmask and fails if either is missing.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition> {
    /**
     * Both elements are marked not optional, so each has to be present when decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition", null, 2).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        encoder.encodeStructure(descriptor) {
            // "from" skips the contextual lookup, so if the module registers a contextual Source
            // serializer, only "to" uses it and the two fields may be encoded differently; decode
            // mirrors this split.
            encodeSerializableElement(descriptor, 0, serializer = PolymorphicSerializer(Source::class), value = value.from)
            encodeSerializableElement(descriptor, 1, serializer = ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), value = value.to)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaylistTransition = decoder.decodeStructure(descriptor) {
        var from: Source? = null
        var to: Source? = null
        var seen1 = 0

        if (decodeSequentially()) {
            from = decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class))
            to = decodeSerializableElement(descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()))
            // In sequential mode both elements are read in order, and seen1 = 3 (0b11) marks both
            // present.
            seen1 = 3
        } else {
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The earlier value is passed in for when "from" appears more than once.
                        from = decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class), from)
                        seen1 = seen1 or 0b1
                    }
                    1 -> {
                        to = decodeSerializableElement(descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()), to)
                        seen1 = seen1 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The mask 0b11 requires both bits; for example, input with only "to" gives seen1 = 0b10
        // and throws here.
        if (seen1 and 0b11 != 0b11) throwMissingFieldException(seen1, 0b11, descriptor)

        // Both values are non-null here because each bit is set only after its element is assigned
        // from a non-nullable serializer.
        return@decodeStructure PlayerEvent.PlaylistTransition(from!!, to!!)
    }
}
