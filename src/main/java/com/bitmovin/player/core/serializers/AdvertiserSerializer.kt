// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Advertiser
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

/**
 * Converts an Advertiser to and from a structure with two elements, name and id, both nullable
 * strings and both required. serialize writes them in index order. deserialize reads them either
 * in one fixed-order pass or key by key, records each element it reads in a bit mask, and rejects
 * input that lacks either element before it builds the Advertiser.
 */
internal object AdvertiserSerializer : KSerializer<Advertiser> {
    /**
     * The serial name is the class's full name and the element count is 2. false marks both
     * elements as required, so an explicit null is accepted but an absent key is not.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.Advertiser", null, 2).apply {
        addElement("name", false)
        addElement("id", false)
    }

    override fun serialize(encoder: Encoder, value: Advertiser) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        }
    }

    override fun deserialize(decoder: Decoder): Advertiser {
        var name: String? = null
        var id: String? = null
        // Bit mask of the elements that were read
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            // This branch is taken only when the decoder promises every element in index order, so
            // both are read and the mask is set to 3 without checking keys.
            if (decodeSequentially()) {
                name = decodeNullableSerializableElement<String>(descriptor, 0, String.serializer())
                id = decodeNullableSerializableElement<String>(descriptor, 1, String.serializer())
                seenFields = 3
                return@decodeStructure
            }

            while (true) {
                // Keys may arrive in any order. Bit 0 stands for name and bit 1 for id, and any
                // other index throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        id = decodeNullableSerializableElement(descriptor, 1, String.serializer(), id)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: input with only name leaves the mask at 1, and 1 and 3 is 1, not 3, so id is
        // reported as absent instead of an Advertiser being returned with a null id.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return Advertiser(name, id)
    }
}
