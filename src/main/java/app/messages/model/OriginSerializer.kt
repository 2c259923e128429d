/*
 * Maps Origin to its lowercase constant name and back by uppercasing the decoded string.
 */
package app.messages.model

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.obleria.npo.domain.model.Origin

class OriginSerializer : KSerializer<Origin> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "MessageTypeToString",
            PrimitiveKind.STRING
        )

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale, so the written text is
     * stable.
     */
    override fun serialize(encoder: Encoder, value: Origin) = encoder.encodeString(value.name.lowercase(Locale.ROOT))
    override fun deserialize(decoder: Decoder): Origin {
        // A string that names no Origin constant after uppercasing makes valueOf throw
        // IllegalArgumentException.
        return Origin.valueOf(decoder.decodeString().uppercase(Locale.ROOT))
    }
}
