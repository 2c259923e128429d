/*
 * Serializes an OverlayAd by copying its width, height, linearity, id, media URL, click-through
 * URL and data into an OverlayAdSurrogate. It then writes that surrogate with the surrogate's own
 * serializer, so the output has the surrogate's shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.OverlayAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OverlayAdSerializer : KSerializer<OverlayAd> {

    /**
     * Reusing the surrogate's descriptor keeps the declared shape the same as what serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor = OverlayAdSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultOverlayAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: OverlayAd) {
        encoder.encodeSerializableValue(OverlayAdSurrogate.serializer(), value.let {
            OverlayAdSurrogate(
                width = it.width,
                height = it.height,
                isLinear = it.isLinear,
                id = it.id,
                mediaFileUrl = it.mediaFileUrl,
                clickThroughUrl = it.clickThroughUrl,
                data = it.data,
            )
        })
    }
}
