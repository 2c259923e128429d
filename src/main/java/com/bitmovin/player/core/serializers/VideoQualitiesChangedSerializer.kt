// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts SourceEvent.VideoQualitiesChanged to and from a structure with two required list
 * elements, the old and the new video qualities. Each list goes through a ListSerializer that
 * wraps a ContextualSerializer, so the list layout is fixed while the VideoQuality serializer
 * comes from the format's serializers module at run time. deserialize reads both lists in a
 * fixed-order pass or key by key, tracks them in a bit mask, and refuses to build the event unless
 * both were read.
 */
internal object VideoQualitiesChangedSerializer : KSerializer<SourceEvent.VideoQualitiesChanged> {
    /**
     * Indexes 0 and 1 here must match the indexes used in serialize and deserialize. false makes
     * both lists required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged", null, 2).apply {
        addElement("oldVideoQualities", false)
        addElement("newVideoQualities", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            // No fallback is given to the ContextualSerializer, so encoding fails unless
            // VideoQuality has a contextual serializer registered with the format.
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())), value.oldVideoQualities)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())), value.newVideoQualities)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        var oldVideoQualities: List<VideoQuality>? = null
        var newVideoQualities: List<VideoQuality>? = null
        // Bit mask of the elements that were read
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            // A sequential decoder yields the old list and then the new one in index order, so the
            // mask becomes 3 without any key lookup.
            if (decodeSequentially()) {
                oldVideoQualities = decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())))
                newVideoQualities = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())))
                seenFields = 3
                return@decodeStructure
            }

            while (true) {
                // Bit 0 marks oldVideoQualities and bit 1 marks newVideoQualities. An index
                // outside 0 and 1 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        oldVideoQualities = decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())), oldVideoQualities)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        newVideoQualities = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class, null, arrayOf())), newVideoQualities)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: if only newVideoQualities is read, the mask is 2, and 2 and 3 is 2, so
        // oldVideoQualities is reported as absent. Passing this check is what lets both !! below
        // hold.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return SourceEvent.VideoQualitiesChanged(oldVideoQualities!!, newVideoQualities!!)
    }
}
