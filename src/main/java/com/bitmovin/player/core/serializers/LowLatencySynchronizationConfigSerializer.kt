/*
 * Encodes and decodes LowLatencySynchronizationConfig as three elements: two double thresholds
 * with defaults and a required float playback rate. Serialize leaves out a threshold that equals
 * its default. Deserialize uses the seen1 bitmask to put those defaults back, so leaving a value
 * out and reading it back gives the same result. The default values 1.0 and 4.0 appear in both
 * methods and must stay in step.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    /**
     * Elements 0 and 1 are optional and element 2 (playbackRate) is required; bits 0b1, 0b10 and
     * 0b100 in deserialize follow these indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", null, 3).apply {
        addElement("playbackRateThreshold", true)
        addElement("seekThreshold", true)
        addElement("playbackRate", false)
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        encoder.encodeStructure(descriptor) {
            // A threshold is written only if it differs from its default or the format asks for
            // defaults, so playbackRateThreshold 1.0 and seekThreshold 4.0 are left out.
            if (shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold.compareTo(1.0) != 0) encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
            if (shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold.compareTo(4.0) != 0) encodeDoubleElement(descriptor, 1, value.seekThreshold)
            encodeFloatElement(descriptor, 2, value.playbackRate)
        }
    }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig = decoder.decodeStructure(descriptor) {
        // These zeros are only placeholders; an element that is never decoded is replaced by its
        // default when the result is built.
        var playbackRateThreshold = 0.0
        var seekThreshold = 0.0
        var playbackRate = 0.0f

        var seen1 = 0

        // In sequential mode every element is present, so all three bits end up set and no
        // defaults are applied.
        if (decodeSequentially()) {
            playbackRateThreshold = decodeDoubleElement(descriptor, 0)
            seen1 = 0b1
            seekThreshold = decodeDoubleElement(descriptor, 1)
            seen1 = seen1 or 0b10
            playbackRate = decodeFloatElement(descriptor, 2)
            seen1 = seen1 or 0b100
        } else {
            var loop = true
            while (loop) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }

                    0 -> {
                        playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                        seen1 = seen1 or 0b1
                    }

                    1 -> {
                        seekThreshold = decodeDoubleElement(descriptor, 1)
                        seen1 = seen1 or 0b10
                    }

                    2 -> {
                        playbackRate = decodeFloatElement(descriptor, 2)
                        seen1 = seen1 or 0b100
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Only playbackRate is required; leaving out either threshold is allowed.
        if (seen1 and 0b100 != 0b100) throwMissingFieldException(seen1, 0b100, descriptor)

        // Example: input with only playbackRate 1.2 gives seen1 = 0b100, so the result is
        // thresholds 1.0 and 4.0 with rate 1.2.
        return@decodeStructure LowLatencySynchronizationConfig(
            playbackRateThreshold = if (seen1 and 0b1 == 0) 1.0 else playbackRateThreshold,
            seekThreshold = if (seen1 and 0b10 == 0) 4.0 else seekThreshold,
            playbackRate = playbackRate
        )
    }
}
