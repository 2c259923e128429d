/*
 * Converts PlayerEvent.AdClicked to and from a structure with one element, clickThroughUrl, laid
 * out the way the serialization plugin would generate it. Both directions share one descriptor.
 * serialize writes element 0 as a nullable string. deserialize reads that element in a single
 * fixed pass when the format allows it, and otherwise reads by index until DECODE_DONE. It then
 * checks a bit mask, so that a missing key raises an error instead of leaving the URL silently
 * null.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {
    /**
     * The element index set here must match the index 0 used in both deserialize and serialize.
     * The false flag marks the element as required, and the mask check at the end enforces that.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdClicked", null, 1
    ).apply {
        addElement("clickThroughUrl", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        val composite = decoder.beginStructure(descriptor)
        var _clickThroughUrl: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        // A sequential decoder delivers every element in descriptor order, so the value is read
        // once and the mask is set to 1 without asking for indices.
        if (composite.decodeSequentially()) {
            _clickThroughUrl = composite.decodeNullableSerializableElement(
                descriptor = descriptor, index = 0,
                deserializer = String.serializer(),
                previousValue = null,
            )
            seen = 1
        } else {
            loop@ while (true) {
                when (val _idx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        // If the key appears twice, the later value wins, and the earlier one is
                        // passed in as previousValue.
                        _clickThroughUrl = composite.decodeNullableSerializableElement(
                            descriptor = descriptor, index = 0,
                            deserializer = String.serializer(),
                            previousValue = _clickThroughUrl,
                        )
                        seen = seen or 1
                    }

                    else -> throw UnknownFieldException(_idx)
                }
            }
        }
        composite.endStructure(descriptor)
        // An explicit null still sets bit 0, so only a key that is absent altogether reaches
        // throwMissingFieldException.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.AdClicked(
            clickThroughUrl = _clickThroughUrl,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        encoder.encodeStructure(descriptor) {
            // The nullable encode call accepts a null URL on the way out, matching the nullable
            // read in deserialize.
            encodeNullableSerializableElement(
                descriptor = descriptor, index = 0,
                serializer = String.serializer(), value = value.clickThroughUrl,
            )
        }
    }

}
