/*
 * Encodes android.net.Uri as a single string primitive and rebuilds it with Uri.parse when
 * decoding.
 */
package com.bitmovin.player.core.serializers

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind.STRING
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [Uri] as its string form.
 */
internal object UriSerializer : KSerializer<Uri> {
    /**
     * The STRING kind tells formats to expect a plain string rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("Uri", STRING)

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Uri {
        // A round trip depends on toString giving back text that Uri.parse turns into an equal
        // Uri.
        return Uri.parse(decoder.decodeString())
    }
}
