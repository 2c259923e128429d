/*
 * Turns a Bitmap into a string by compressing it to PNG in memory, Base64-encoding the bytes and
 * prefixing a data URI header. The descriptor declares a plain string, so encoders treat the
 * result as a primitive value.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [Bitmap] as a PNG data URI string. Deserialization is not supported.
 */
object BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Bitmap not implemented")
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        ByteArrayOutputStream().apply {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            value.compress(Bitmap.CompressFormat.PNG, 100, this)
        }.let {
            val encodedString = Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
            encoder.encodeString("data:image/png;base64,$encodedString")
        }
    }
}
