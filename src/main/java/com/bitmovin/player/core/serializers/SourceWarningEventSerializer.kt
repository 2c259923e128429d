/*
 * Round-trips SourceEvent.Warning through two mandatory elements. The warning code at index 0 is
 * handled by SourceWarningCodeSerializer, and the message string sits at index 1. Reading fills
 * nullable locals and sets bit 0 or bit 1 of seen as each element arrives. Once the structure is
 * ended, anything short of both bits raises a missing-field error before the event is built.
 * Writing emits the elements in index order.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceWarningEventSerializer : KSerializer<SourceEvent.Warning> {
    /**
     * Element indices follow the order of the addElement calls, code then message, and the calls
     * below address them by those numbers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Warning", null, 2).apply {
            addElement("code", false)
            addElement("message", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        val composite = decoder.beginStructure(descriptor)
        var code: SourceWarningCode? = null
        var message: String? = null
        // Bit mask of the element indices that were read
        var seen = 0
        if (composite.decodeSequentially()) {
            // Elements arrive in declaration order, no index lookup needed
            code = composite.decodeSerializableElement(
                descriptor,
                0,
                SourceWarningCodeSerializer,
                null
            )
            message = composite.decodeStringElement(descriptor, 1)
            // Both elements are read back to back in sequential mode, so the mask is set straight
            // to 3, binary 11.
            seen = 3
        } else {
            // When the format supplies indices, a payload with only "code" ends the loop with seen
            // at 1, and an unexpected index throws at once.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        // Passing the earlier code as the previous value lets a duplicate key
                        // reuse it in the deserializer.
                        code = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            SourceWarningCodeSerializer,
                            code
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        message = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // For seen at 1, 1 and 3 gives 1, not 3, so the exception names "message" as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check ensures both locals were assigned before the not-null assertions.
        return SourceEvent.Warning(code!!, message!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }
}
