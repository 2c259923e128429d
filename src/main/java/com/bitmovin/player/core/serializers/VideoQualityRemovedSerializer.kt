/*
 * Converts SourceEvent.VideoQualityRemoved to and from a structure with a single required element,
 * "videoQuality". That element is encoded by the serializer registered for VideoQuality in the
 * active serializers module. deserialize reads it sequentially or by index and records it in a
 * one-bit mask. It then ends the structure and throws a missing-field error if the element never
 * arrived, so the event is built only from a decoded quality.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
object VideoQualityRemovedSerializer : KSerializer<SourceEvent.VideoQualityRemoved> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved", null, 1).apply {
            addElement("videoQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        val composite = decoder.beginStructure(descriptor)
        var videoQuality: VideoQuality? = null
        // Bit mask of the elements that have been read
        var seen = 0

        // Sequential decoding returns the element without an index lookup, so the mask can be set
        // to 1 directly.
        if (composite.decodeSequentially()) {
            videoQuality = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), null)
            seen = 1
        } else {
            while (true) {
                // UnknownFieldException carries the index the decoder returned, for any value
                // other than 0 or DECODE_DONE.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        videoQuality = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), videoQuality)
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // After the mask check, videoQuality holds a decoded value, which matches the non-null
        // assertion.
        return SourceEvent.VideoQualityRemoved(
            videoQuality = videoQuality!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved): Unit = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), value.videoQuality)
    }
}
