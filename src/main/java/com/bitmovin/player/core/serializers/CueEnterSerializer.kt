/*
 * Serializes PlayerEvent.CueEnter in one direction only, by copying the cue's fields into a
 * CueSurrogate and encoding that; deserialize always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {
    /**
     * Wraps the surrogate's descriptor under its own serial name, so the described shape matches
     * what serialize writes.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "PlayerEvent.CueEnter",
        CueSurrogate.serializer().descriptor,
    )

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueEnter not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) {
        // The attributes come from CueAttributes.from applied to the whole cue, not from a single
        // field of it.
        val surrogate = CueSurrogate(
            value.cue.start,
            value.cue.end,
            value.cue.text,
            value.cue.html,
            value.cue.image,
            CueAttributes.from(value.cue),
        )

        encoder.encodeSerializableValue(CueSurrogate.serializer(), surrogate)
    }
}
