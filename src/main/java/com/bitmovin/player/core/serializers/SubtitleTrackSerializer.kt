/*
 * Bridges SubtitleTrack to the surrogate's generated serializer: serialize copies eight track
 * properties into a surrogate, and deserialize rebuilds a track from the decoded surrogate.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes and decodes a SubtitleTrack through its surrogate.
internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {

    override val descriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        // These arguments are positional, so their order must match the surrogate constructor's
        // parameter order.
        val surrogate = SubtitleTrackSurrogate(
            value.language, value.mimeType, value.isForced, value.url,
            value.label, value.id, value.isDefault, value.roles,
        )
        encoder.encodeSerializableValue(SubtitleTrackSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        val surrogate = decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())
        // The arguments here follow a different order from the surrogate call above, with url
        // first and language sixth, so keep each position aligned with SubtitleTrack's constructor
        // when editing.
        return SubtitleTrack(
            surrogate.url,
            surrogate.mimeType,
            surrogate.label,
            surrogate.id,
            surrogate.isDefault,
            surrogate.language,
            surrogate.isForced,
            surrogate.roles,
        )
    }
}
