/*
 * Describes a linear ad as a flat serializable form: its size, a linear flag, an optional id,
 * optional media and click-through URLs, optional ad data, a duration and an optional skip offset.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdData
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultLinearAdSurrogate")
private data class DefaultLinearAdSurrogate(
    @SerialName("width") val width: Int,
    @SerialName("height") val height: Int,
    @SerialName("isLinear") val isLinear: Boolean,
    @SerialName("id") val id: String?,
    @SerialName("mediaFileUrl") val mediaFileUrl: String?,
    @SerialName("clickThroughUrl") val clickThroughUrl: String?,
    @Contextual @SerialName("data") val data: AdData?,
    @SerialName("duration") val duration: Double,
    @SerialName("skippableAfter") val skippableAfter: Double?,
)
