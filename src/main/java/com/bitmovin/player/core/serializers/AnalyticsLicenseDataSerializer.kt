/*
 * Converts AnalyticsLicenseData to and from a structure with one element, "key", for any
 * kotlinx.serialization format. serialize writes the key through the String serializer and allows
 * null. deserialize reads the key either in fixed order or by element index, then rejects input in
 * which the element never appeared.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {
    /**
     * Element 0 is "key" and is marked non-optional, so it must be present even though its value
     * may be null. With JSON, {"key":null} decodes to a null key, while {} fails at the
     * missing-field check.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.data.AnalyticsLicenseData", null, 1).apply {
            addElement("key", false)
        }

    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        val composite = decoder.beginStructure(descriptor)
        var key: String? = null
        // Bit mask of the elements that have been read
        var seen = 0

        // A decoder that reports sequential decoding delivers every element in descriptor order,
        // so the key is read directly and its bit is set without asking for an index.
        if (composite.decodeSequentially()) {
            key = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            seen = 1
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        key = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), key)
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is ended before the missing-field check, so the decoder has finished with
        // the whole object before any error is raised.
        composite.endStructure(descriptor)
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return AnalyticsLicenseData(
            key = key,
        )
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData): Unit = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
    }
}
