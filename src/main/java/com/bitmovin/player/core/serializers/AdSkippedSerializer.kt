/*
 * Converts PlayerEvent.AdSkipped to and from a structure with one element, the optional ad. The ad
 * is written through a contextual serializer, so the format's serializers module decides how the
 * ad itself is encoded. serialize and deserialize share the descriptor and the adSerializer field,
 * and element index 0 means the ad in both.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped") {
        // The element is marked optional, so input without an ad element decodes to an AdSkipped
        // whose ad is null instead of failing.
        element("ad", ContextualSerializer(Ad::class).descriptor, isOptional = true)
    }

    // Falls back to the nullable polymorphic serializer when no contextual serializer is registered
    @Suppress("UNCHECKED_CAST")
    private val adSerializer = ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray())

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        encoder.encodeStructure(descriptor) {
            // A null ad is left out unless the format asks for default values, so a null ad
            // usually produces an empty structure; a non-null ad is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(descriptor, 0, adSerializer, value.ad)
            }
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped {
        var ad: Ad? = null

        decoder.decodeStructure(descriptor) {
            // In sequential mode the format promises every element in declaration order, so the
            // single element is read directly without asking for indices.
            if (decodeSequentially()) {
                ad = decodeNullableSerializableElement(descriptor, 0, adSerializer)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        // Passing the ad already read as the previous value lets the decoder use
                        // it if the ad key appears twice.
                        0 -> ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, ad)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // If no ad element appeared in the input, ad is still null here.
        return PlayerEvent.AdSkipped(ad)
    }
}
