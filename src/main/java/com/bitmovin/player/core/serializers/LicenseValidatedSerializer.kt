/*
 * Converts PlayerEvent.LicenseValidated to and from a structure with one required element, data.
 * The LicenseData in that element is handled by a serializer looked up at run time. Like the other
 * event serializers, it reads the element in order or by index and tracks it with a bit mask. If
 * the element was absent, it throws before the event is built.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.LicenseValidated", null, 1
    ).apply {
        // The false flag makes data required, and the mask check after endStructure enforces that.
        addElement("data", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        val composite = decoder.beginStructure(descriptor)
        var _data: LicenseData? = null
        // Bit mask of the elements that were read
        var seen = 0

        if (composite.decodeSequentially()) {
            // Unlike the nullable reads in the other serializers, this call uses the non-nullable
            // decodeSerializableElement. The value is handed straight to the contextual
            // LicenseData serializer.
            _data = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), null)
            seen = 1
        } else {
            loop@ while (true) {
                when (val _idx = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        // A repeated data key replaces the earlier value, which is passed along as
                        // previousValue.
                        _data = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), _data)
                        seen = seen or 1
                    }

                    else -> throw UnknownFieldException(_idx)
                }
            }
        }
        composite.endStructure(descriptor)
        // Bit 0 is the only bit used, so any seen value other than 1 means data never arrived.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The local is nullable only so that it can start out unset. The cast gives the
        // constructor the non-null LicenseData it requires.
        return PlayerEvent.LicenseValidated(data = _data as LicenseData)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        encoder.encodeStructure(descriptor) {
            // Writes with the same non-nullable contextual serializer used for reading, so
            // value.data goes through the LicenseData serializer registered in the module.
            encodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), value.data)
        }
    }

}
