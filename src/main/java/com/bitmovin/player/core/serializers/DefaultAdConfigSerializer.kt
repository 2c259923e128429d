/*
 * Serializes a DefaultAdConfig by copying its replaceContentDuration into a
 * DefaultAdConfigSurrogate and encoding that with the surrogate's serializer, whose descriptor it
 * also reports; it only writes.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultAdConfigSerializer : KSerializer<DefaultAdConfig> {
    override val descriptor = DefaultAdConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultAdConfig) = encoder.encodeSerializableValue(
        DefaultAdConfigSurrogate.serializer(),
        DefaultAdConfigSurrogate(replaceContentDuration = value.replaceContentDuration)
    )

    /**
     * Any attempt to decode throws NotImplementedError.
     */
    override fun deserialize(decoder: Decoder) =
        throw NotImplementedError("Deserializing DefaultAdConfig is not implemented")
}
