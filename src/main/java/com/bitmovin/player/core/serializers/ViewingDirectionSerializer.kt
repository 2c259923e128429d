/*
 * Converts ViewingDirection to and from a ViewingDirectionSurrogate. The serialized form is the
 * surrogate's pitch, roll and yaw. Reading and writing both go through the surrogate's serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {
    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ViewingDirection {
        // The whole value is decoded as the surrogate, so missing or unknown keys are handled by
        // the surrogate's serializer.
        val surrogate = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())

        // The constructor takes the angles positionally in the order pitch, roll, yaw.
        return ViewingDirection(surrogate.pitch, surrogate.roll, surrogate.yaw)
    }

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(value.pitch, value.roll, value.yaw)

        return encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }
}
