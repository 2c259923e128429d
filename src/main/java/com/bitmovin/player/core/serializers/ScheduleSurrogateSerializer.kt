/*
 * Writes a ScheduleSurrogate's schedule as a structure with one AdItemSerializer element per ad
 * item, each named by its position; reading one back always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {

    /**
     * This shared descriptor declares no elements, so it does not describe the shape serialize
     * actually writes.
     */
    override val descriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {}

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScheduleSurrogate not implemented")
    }

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        // The descriptor is built per value, with one element per scheduled ad item
        val customDescriptor = buildClassSerialDescriptor("ScheduleSurrogateDescriptor") {
            // Element names are the indices as strings, so a three-item schedule is written as
            // elements "0", "1" and "2".
            value.schedule.forEachIndexed { index, _ ->
                element(index.toString(), AdItemSerializer.descriptor)
            }
        }

        // The structure opens and closes around every item; an empty schedule yields an empty
        // structure.
        encoder.beginStructure(customDescriptor).apply {
            value.schedule.forEachIndexed { index, adItem ->
                encodeSerializableElement(customDescriptor, index, AdItemSerializer, adItem)
            }
        }.endStructure(customDescriptor)
    }
}
