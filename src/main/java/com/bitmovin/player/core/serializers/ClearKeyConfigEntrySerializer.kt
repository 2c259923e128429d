/*
 * Encodes and decodes a ClearKeyConfigEntry as a required string "key" and an optional, nullable
 * string "kid". Serialize leaves out kid when it is null, unless the format asks for defaults to
 * be encoded. Deserialize accepts elements in sequential or indexed order and tracks them in a
 * bitmask. Only a missing key is treated as an error.
 */
package com.bitmovin.player.core.serializers

import android.annotation.TargetApi
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@TargetApi(21)
@OptIn(InternalSerializationApi::class)
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {

    /**
     * Element 0 (key) is required and element 1 (kid) is optional; the indices used below follow
     * this order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry", null, 2).apply {
            addElement("key", false)
            addElement("kid", true)
        }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry =
        decoder.decodeStructure(descriptor) {
            var key: String? = null
            var kid: String? = null
            var seen1 = 0

            // Sequential decoding reads both elements in order and marks both bits at once.
            if (decodeSequentially()) {
                key = decodeStringElement(descriptor, 0)
                // kid goes through the nullable path, so an explicit null in the input decodes to
                // null.
                kid = decodeNullableSerializableElement(descriptor, 1, String.serializer())
                seen1 = 0b11
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            key = decodeStringElement(descriptor, 0)
                            seen1 = seen1 or 0b1
                        }
                        1 -> {
                            // The earlier kid is passed in as the previous value for when the key
                            // appears more than once.
                            kid = decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                kid
                            )
                            seen1 = seen1 or 0b10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // If kid is absent, bit 1 stays clear and kid stays null without an error; if key is
            // absent, this throws.
            if (seen1 and 0b1 != 0b1) throwMissingFieldException(seen1, 0b1, descriptor)

            return@decodeStructure ClearKeyConfigEntry(key!!, kid)
        }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.key)
            // kid is written when it is non-null or when the encoder asks for defaults, so a null
            // kid is normally left out and decodes back to null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.kid != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    value.kid
                )
            }
        }
    }
}
