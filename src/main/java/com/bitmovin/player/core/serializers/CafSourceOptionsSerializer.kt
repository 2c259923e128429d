// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts CafSourceOptions to and from a structure with two boolean elements, withCredentials and
 * manifestWithCredentials. serialize writes them in index order. deserialize reads them in one
 * fixed-order pass or key by key, tracks in a bit mask which ones were read, and rejects input
 * that lacks either before it builds the object.
 */
internal object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {
    /**
     * false marks both elements as required. So the false defaults on the locals in deserialize
     * are never what it returns for an absent key.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions", null, 2).apply {
        addElement("withCredentials", false)
        addElement("manifestWithCredentials", false)
    }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }

    override fun deserialize(decoder: Decoder): CafSourceOptions {
        var withCredentials = false
        var manifestWithCredentials = false
        // Bit mask of the elements that were read
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            // Sequential decoders supply both booleans in index order, so the mask is set to 3
            // directly.
            if (decodeSequentially()) {
                withCredentials = decodeBooleanElement(descriptor, 0)
                manifestWithCredentials = decodeBooleanElement(descriptor, 1)
                seenFields = 3
                return@decodeStructure
            }

            while (true) {
                // Bit 0 records withCredentials and bit 1 records manifestWithCredentials. A
                // repeated key overwrites the earlier value, and any other index throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        withCredentials = decodeBooleanElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        manifestWithCredentials = decodeBooleanElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: if only manifestWithCredentials is read, the mask is 2, and 2 and 3 is 2, so
        // withCredentials is reported as absent.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return CafSourceOptions(withCredentials, manifestWithCredentials)
    }
}
