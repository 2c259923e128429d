/*
 * Encodes DefaultImaAdData by copying its fields into an AdDataSurrogate and writing that
 * surrogate, so the output takes the surrogate's shape. Decoding is not offered: deserialize
 * always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultImaAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdDataSerializer : KSerializer<DefaultImaAdData> {
    /**
     * The descriptor is the surrogate's own, so schema lookups and the serialized form agree.
     */
    override val descriptor: SerialDescriptor = AdDataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultImaAdData not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdData) {
        // The arguments are positional, so their order must match the AdDataSurrogate constructor,
        // or values would land in the wrong fields.
        val surrogate = AdDataSurrogate(
            value.mimeType,
            value.bitrate,
            value.minBitrate,
            value.maxBitrate,
            value.dealId,
            value.traffickingParameters,
            value.adTitle,
            value.adSystem,
            value.wrapperAdIds,
            value.adDescription,
            value.advertiser,
            value.apiFramework,
            value.creative,
            value.mediaFileId,
            value.delivery,
            value.codec,
            value.minSuggestedDuration,
            value.pricing,
            value.survey,
        )

        return encoder.encodeSerializableValue(AdDataSurrogate.serializer(), surrogate)
    }
}
