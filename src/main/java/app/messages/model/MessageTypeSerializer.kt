/*
 * Maps MessageType to its lowercase constant name and back by uppercasing the decoded string.
 */
package app.messages.model

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import nl.obleria.npo.domain.model.MessageType

class MessageTypeSerializer : KSerializer<MessageType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "MessageTypeToString",
            PrimitiveKind.STRING
        )

    /**
     * Locale.ROOT keeps the case mapping the same on every device locale, so an enum name turns
     * into the same text everywhere.
     */
    override fun serialize(encoder: Encoder, value: MessageType) = encoder.encodeString(value.name.lowercase(Locale.ROOT))
    override fun deserialize(decoder: Decoder): MessageType {
        // valueOf throws IllegalArgumentException when the uppercased text matches no MessageType
        // constant.
        return MessageType.valueOf(decoder.decodeString().uppercase(Locale.ROOT))
    }
}
