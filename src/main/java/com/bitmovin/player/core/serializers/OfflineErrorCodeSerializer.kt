/*
 * Write-only serializer that encodes an offline error code as its plain integer value, while any
 * attempt to decode one fails.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    /**
     * A primitive INT descriptor makes formats emit a bare number: a code whose value is 5 is
     * written as 5 in JSON.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: OfflineErrorCode) = encoder.encodeInt(value.value)
    /**
     * The return type is Nothing, so reading an OfflineErrorCode through this serializer always
     * ends in NotImplementedError.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }
}
