/*
 * Converts DrmData to and from a two-element structure, with data as a byte array at index 0 and
 * type at index 1, both required. serialize always writes both. deserialize accepts them either
 * sequentially or by key, records each one it reads in a bit mask, and rejects input that lacks
 * either before building the object.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DrmDataSerializer : KSerializer<DrmData> {
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.DrmData") {
        element("data", ByteArraySerializer().descriptor)
        element("type", serializer<DrmData.Type>().descriptor)
    }

    override fun serialize(encoder: Encoder, value: DrmData) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.data)
            encodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), value.type)
        }
    }

    override fun deserialize(decoder: Decoder): DrmData {
        var data: ByteArray? = null
        var type: DrmData.Type? = null
        // Bit mask of the elements that were read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                data = decodeSerializableElement(descriptor, 0, ByteArraySerializer())
                type = decodeSerializableElement(descriptor, 1, serializer<DrmData.Type>())
                // Sequential decoding reads both elements, so both bits are set (1 for data, 2 for
                // type), giving 3.
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // If the data key appears twice, the later value is kept, and the
                            // earlier array is handed to the decoder as the previous value.
                            data = decodeSerializableElement(descriptor, 0, ByteArraySerializer(), data)
                            seen = seen or 1
                        }
                        1 -> {
                            type = decodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), type)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with only data gives seen = 1, and 1 and 3 is 1, not 3, so type is
        // reported missing. Unknown keys never reach this check because they throw inside the
        // loop.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both casts hold because the mask check above guarantees that each variable was assigned.
        return DrmData(
            data = data as ByteArray,
            type = type as DrmData.Type,
        )
    }
}
