/*
 * Encodes and decodes SourceEvent.AudioQualitiesChanged by hand as a two-element structure. The
 * descriptor fixes the element order. Serialize writes the old list at index 0 and the new list at
 * index 1. Deserialize reads them back, either in one fixed pass or index by index, records which
 * ones arrived in a bit mask, and only then builds the event. Both lists use one shared list
 * serializer, and its AudioQuality element serializer is looked up in the format's serializers
 * module at run time.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {

    /**
     * The order of the addElement calls sets the indices: 0 is the old list and 1 is the new list.
     * These indices must match the ones used in serialize and deserialize. Passing false marks
     * both elements as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged",
        null,
        2,
    ).apply {
        addElement("oldAudioQualities", false)
        addElement("newAudioQualities", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, audioQualitiesSerializer, value.oldAudioQualities)
            encodeSerializableElement(descriptor, 1, audioQualitiesSerializer, value.newAudioQualities)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged {
        var oldAudioQualities: List<AudioQuality>? = null
        var newAudioQualities: List<AudioQuality>? = null
        // Bit mask of the elements that were read, both are required
        var seenFields = 0
        decoder.decodeStructure(descriptor) {
            // Only formats that guarantee every element in descriptor order offer sequential mode.
            // So both lists are read directly, and the mask is set to both bits at once.
            if (decodeSequentially()) {
                oldAudioQualities = decodeSerializableElement(descriptor, 0, audioQualitiesSerializer, null)
                newAudioQualities = decodeSerializableElement(descriptor, 1, audioQualitiesSerializer, null)
                seenFields = 3
            } else {
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // A repeated key passes the list read so far in as the previous value,
                            // so the list serializer decides how the two combine.
                            oldAudioQualities = decodeSerializableElement(descriptor, 0, audioQualitiesSerializer, oldAudioQualities)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            newAudioQualities = decodeSerializableElement(descriptor, 1, audioQualitiesSerializer, newAudioQualities)
                            seenFields = seenFields or 2
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // Example: if only oldAudioQualities arrived, seenFields is 1, and 1 and 3 gives 1, so the
        // exception reports newAudioQualities as missing. This check is what keeps the non-null
        // assertions below from failing.
        if ((seenFields and 3) != 3) {
            throwMissingFieldException(seenFields, 3, descriptor)
        }
        return SourceEvent.AudioQualitiesChanged(
            oldAudioQualities = oldAudioQualities!!,
            newAudioQualities = newAudioQualities!!,
        )
    }

    /**
     * This field is created when the object is initialized, before any method runs. It only fails
     * at first use, when the format's module has no contextual AudioQuality serializer.
     */
    private val audioQualitiesSerializer = ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray()))
}
