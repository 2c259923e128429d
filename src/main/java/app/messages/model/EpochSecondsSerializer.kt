/*
 * Turns a ZonedDateTime into whole epoch seconds and back, placing decoded times in
 * DateFormats.zone.
 */
package app.messages.model

import app.format.DateFormats
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EpochSecondsSerializer : KSerializer<ZonedDateTime> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            "DateToSeconds",
            PrimitiveKind.DOUBLE
        )

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // Only whole seconds are written, so any fraction of a second in the value is dropped.
        encoder.encodeLong(value.toEpochSecond())
    }

    override fun deserialize(decoder: Decoder): ZonedDateTime {
        // Reads a double and truncates it toward zero before converting, so 1700000000.9 becomes
        // 1700000000.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(decoder.decodeDouble().toLong()), DateFormats.zone)
    }
}
