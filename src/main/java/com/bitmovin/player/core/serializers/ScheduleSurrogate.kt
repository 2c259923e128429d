/*
 * Wraps an ad schedule list for serialization, with encoding handed to ScheduleSurrogateSerializer
 * and an empty list by default.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(
    val schedule: List<AdItem> = listOf(),
)
