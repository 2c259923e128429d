/*
 * Encodes LicensingConfig as a structure with one optional integer element, delay, and decodes it
 * back. When the element is absent, delay falls back to 0. Serialize leaves out a delay of 0
 * unless the format asks for defaults. Deserialize starts from 0 to fill that gap, so both methods
 * must agree on that default value.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.LicensingConfig", null, 1).apply {
            // Passing true marks delay as optional, which lets serialize omit it and lets
            // deserialize accept input without it.
            addElement("delay", true)
        }

    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        encoder.beginStructure(descriptor).run {
            // The delay is only written when it differs from its default
            if (shouldEncodeElementDefault(descriptor, 0) || value.delay != 0) {
                encodeIntElement(descriptor, 0, value.delay)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): LicensingConfig {
        var delay = 0
        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                delay = decodeIntElement(descriptor, 0)
            } else {
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // A repeated delay key overwrites the earlier value, so the last one wins.
                        0 -> delay = decodeIntElement(descriptor, 0)
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        return LicensingConfig(
            delay = delay,
        )
    }
}
