/*
 * Encodes an OfflineWarningCode as the plain string in its value property; decoding is not
 * supported and always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {
    /**
     * A primitive string kind makes formats such as JSON write a bare string rather than a nested
     * object.
     */
    override val descriptor = PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError(
        "Deserialization of OfflineWarningCode not implemented",
    )
}
