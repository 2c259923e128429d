/*
 * Converts VideoDownloadQualityChanged to and from two required but nullable elements,
 * sourceQuality and targetQuality, which carry oldVideoQuality and newVideoQuality. Both go
 * through the contextual VideoQuality serializer wrapped in the nullable element calls. As a
 * result, an explicit null is a valid value, while leaving an element out is an error. Deserialize
 * tracks which elements it has seen in a bitmask, and serialize always writes both, nulls
 * included.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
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

internal object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged",
        null,
        2,
    ).apply {
        // The wire names differ from the properties: index 0, sourceQuality, maps to
        // oldVideoQuality, and index 1, targetQuality, maps to newVideoQuality.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {
        val composite = decoder.beginStructure(descriptor)
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        // Bit n is set once element n has been read
        var seenFields = 0

        if (composite.decodeSequentially()) {
            // The nullable variant lets a null in the input decode to null instead of reaching the
            // contextual serializer.
            oldVideoQuality = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                null,
            )
            newVideoQuality = composite.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                null,
            )
            // 3 is binary 11, marking both elements as read.
            seenFields = 3
        } else {
            var reading = true
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The earlier value is passed as the previous one, so a repeated element
                        // is decoded with it available.
                        oldVideoQuality = composite.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            oldVideoQuality,
                        )
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        newVideoQuality = composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            newVideoQuality,
                        )
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // The check tests presence, not non-null values. Example: sourceQuality null with
        // targetQuality set gives mask 3 and passes, but input with only targetQuality gives mask
        // 2 and fails.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        // No casts are needed, because the constructor takes the nullable values as they are.
        return SourceEvent.VideoDownloadQualityChanged(oldVideoQuality, newVideoQuality)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // Null qualities are written out rather than skipped, so they come back through the
            // presence check on decode.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.oldVideoQuality,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.newVideoQuality,
            )
        }
    }
}
