/*
 * Converts BufferConfig to and from three optional elements: audioAndVideo, a
 * BufferMediaTypeConfig looked up through a contextual serializer, and two double thresholds. On
 * decode, an absent element is replaced by a default: BufferMediaTypeConfig(), 2.5 or 5.0. On
 * encode, an element equal to that same default is left out unless the format asks for defaults.
 * The three defaults appear in both methods, so changing one means changing it in both places.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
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

internal object BufferConfigSerializer : KSerializer<BufferConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.buffer.BufferConfig",
        null,
        3,
    ).apply {
        // true marks the element as optional, so leaving it out of the input is not an error.
        addElement("audioAndVideo", true)
        addElement("startupThreshold", true)
        addElement("restartThreshold", true)
    }

    override fun deserialize(decoder: Decoder): BufferConfig {
        val composite = decoder.beginStructure(descriptor)
        var audioAndVideo: BufferMediaTypeConfig? = null
        // These 0.0 values are only placeholders; an unread threshold is replaced by its default
        // when the result is built below.
        var startupThreshold = 0.0
        var restartThreshold = 0.0
        // Bit n is set once element n has been read
        var seenFields = 0

        if (composite.decodeSequentially()) {
            // The contextual serializer resolves BufferMediaTypeConfig's serializer from the
            // format's serializers module at call time, with no fallback serializer given.
            audioAndVideo = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                null,
            )
            startupThreshold = composite.decodeDoubleElement(descriptor, 1)
            restartThreshold = composite.decodeDoubleElement(descriptor, 2)
            // 7 is binary 111, marking all three elements as read.
            seenFields = 7
        } else {
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        audioAndVideo = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                            audioAndVideo,
                        )
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        startupThreshold = composite.decodeDoubleElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        restartThreshold = composite.decodeDoubleElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        if ((seenFields and 0) != 0) {
            throwMissingFieldException(seenFields, 0, descriptor)
        }
        // Each argument takes the decoded value when its bit is set and the default otherwise.
        // Example: input with only restartThreshold 8.0 gives mask 4, which yields
        // BufferMediaTypeConfig(), 2.5 and 8.0.
        return BufferConfig(
            if ((seenFields and 1) == 0) {
                BufferMediaTypeConfig()
            } else {
                audioAndVideo as BufferMediaTypeConfig
            },
            if ((seenFields and 2) == 0) {
                2.5
            } else {
                startupThreshold
            },
            if ((seenFields and 4) == 0) {
                5.0
            } else {
                restartThreshold
            },
        )
    }

    override fun serialize(encoder: Encoder, value: BufferConfig) {
        encoder.encodeStructure(descriptor) {
            // The element is written when the format requests defaults or when the value differs
            // by equals from a fresh BufferMediaTypeConfig().
            if (shouldEncodeElementDefault(descriptor, 0) ||
                value.audioAndVideo != BufferMediaTypeConfig()
            ) {
                encodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                    value.audioAndVideo,
                )
            }
            // compareTo uses Double's total order, in which NaN ranks above every number, so a NaN
            // threshold counts as different from 2.5 and is written.
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.startupThreshold.compareTo(2.5) != 0
            ) {
                encodeDoubleElement(descriptor, 1, value.startupThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.restartThreshold.compareTo(5.0) != 0
            ) {
                encodeDoubleElement(descriptor, 2, value.restartThreshold)
            }
        }
    }
}
