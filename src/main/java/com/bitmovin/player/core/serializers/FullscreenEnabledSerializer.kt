// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts PlayerEvent.FullscreenEnabled, an event with no elements, to and from an empty
 * structure. serialize opens and closes the structure without writing anything. deserialize
 * consumes an empty structure and returns a new FullscreenEnabled, so no state is carried across.
 */
internal object FullscreenEnabledSerializer : KSerializer<PlayerEvent.FullscreenEnabled> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        encoder.encodeStructure(descriptor) {
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        decoder.decodeStructure(descriptor) {
            // With a sequential decoder there is nothing to read, so the structure is closed at
            // once.
            if (decodeSequentially()) {
                return@decodeStructure
            }

            while (true) {
                // No element is declared, so any index the decoder reports throws
                // UnknownFieldException. Only DECODE_DONE ends the loop normally.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        return PlayerEvent.FullscreenEnabled()
    }
}
