/*
 * Lets kotlinx.serialization read and write ZonedDateTime as a plain string, using the text form
 * that toString produces and parse reads back.
 */
package app.messages.model

import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {

    override val descriptor =
        PrimitiveSerialDescriptor("ZonedDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // Text that ZonedDateTime.parse cannot read throws here rather than returning a default.
        return ZonedDateTime.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        return encoder.encodeString(value.toString())
    }
}
