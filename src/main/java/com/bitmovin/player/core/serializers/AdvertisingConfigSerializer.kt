/*
 * Writes an AdvertisingConfig by copying its schedule and IMA UI elements into a surrogate, which
 * its generated serializer then encodes; reading one back always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {

    /**
     * The descriptor comes from the surrogate, so the declared shape matches what serialize
     * writes.
     */
    override val descriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        val surrogate = AdvertisingConfigSurrogate(AdScheduleSurrogate(value.schedule), value.imaUiElements)
        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError(
        "Deserializing AdvertisingConfig not implemented",
    )
}
