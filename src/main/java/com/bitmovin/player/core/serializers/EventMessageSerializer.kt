/*
 * Copies the six fields of an EventMessage into a surrogate and delegates encoding to the
 * surrogate's serializer, whose descriptor this object also exposes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [EventMessage] through [EventMessageSurrogate]. Deserialization is not supported.
 */
internal object EventMessageSerializer : KSerializer<EventMessage> {
    override val descriptor: SerialDescriptor =
        EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing EventMessage not implemented")
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // Arguments are positional, so reordering this list or the surrogate's parameters would
        // swap values between fields.
        val surrogate = EventMessageSurrogate(
            value.schemeIdUri,
            value.value,
            value.durationMs,
            value.id,
            value.messageData,
            value.type
        )

        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), surrogate)
    }
}
