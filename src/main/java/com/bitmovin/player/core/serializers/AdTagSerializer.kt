/*
 * Converts AdTag to and from a two-element structure, with url as a string at index 0 and type as
 * an AdTagType enum at index 1. Deserialize reads the elements either in one fixed pass or through
 * an index loop. It records each element it reads in a bitmask and rejects input that lacks either
 * one. Serialize always writes both elements in index order, and each call builds its own enum
 * serializer.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AdTagSerializer : KSerializer<AdTag> {
    /**
     * The indices 0 and 1 used in both methods refer to the elements in the order addElement
     * declares them here, so reordering these lines changes which value is read into which
     * variable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.AdTag",
        null,
        2,
    ).apply {
        // false marks the element as required (no default), which is why deserialize demands both
        // bits in its mask.
        addElement("url", false)
        addElement("type", false)
    }

    override fun deserialize(decoder: Decoder): AdTag {
        val composite = decoder.beginStructure(descriptor)
        var url: String? = null
        var type: AdTagType? = null
        // Bit n is set once element n has been read
        var seenFields = 0

        // When the decoder promises all elements in declared order, both are read directly and the
        // mask is set to 3, binary 11, for both elements.
        if (composite.decodeSequentially()) {
            url = composite.decodeStringElement(descriptor, 0)
            type = composite.decodeSerializableElement(
                descriptor,
                1,
                EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                null,
            )
            seenFields = 3
        } else {
            var reading = true
            while (reading) {
                // Otherwise the decoder reports element indices in any order until DECODE_DONE; a
                // repeated type element is decoded with the earlier value passed as its previous
                // one.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        url = composite.decodeStringElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        type = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                            type,
                        )
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // Example: input holding only url leaves the mask at 1, and 1 and 3 is 1, not 3, so the
        // missing-field exception reports the type element.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        // Both casts rely on the mask check above, which guarantees each variable was assigned
        // from a non-null decode.
        return AdTag(url as String, type as AdTagType)
    }

    override fun serialize(encoder: Encoder, value: AdTag) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            encodeSerializableElement(
                descriptor,
                1,
                EnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                value.type,
            )
        }
    }
}
