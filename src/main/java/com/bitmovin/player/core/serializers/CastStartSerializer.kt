/*
 * Converts PlayerEvent.CastStart, which has no fields, to and from an empty structure. Decoding
 * rejects any element index it meets and always returns a new CastStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CastStartSerializer : KSerializer<PlayerEvent.CastStart> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStart", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStart {
        val structDecoder = decoder.beginStructure(descriptor)
        // Sequential formats have nothing to read for zero elements, so only index-driven formats
        // need the loop.
        if (!structDecoder.decodeSequentially()) {
            loop@ while (true) {
                // Any index here is unknown because the descriptor declares no elements.
                when (val index = structDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structDecoder.endStructure(descriptor)

        return PlayerEvent.CastStart()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStart) {
        val structEncoder = encoder.beginStructure(descriptor)
        // Nothing is written between begin and end, so Json, for example, emits an empty object.
        structEncoder.endStructure(descriptor)
    }
}
