/*
 * Writes a Boolean as the integer 1 or 0 and reads it back by comparing the integer with 1.
 */
package app.messages.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class BooleanIntSerializer : KSerializer<Boolean> {
    /**
     * The descriptor declares a BOOLEAN kind, but the encoder and decoder carry an int.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "BooleanToInt",
            PrimitiveKind.BOOLEAN
        )

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeInt(if (value) 1 else 0)
    override fun deserialize(decoder: Decoder): Boolean {
        // Only exactly 1 is true, so 2 or -1 decode as false.
        return decoder.decodeInt() == 1
    }
}
