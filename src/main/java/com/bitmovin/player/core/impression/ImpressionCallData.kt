package com.bitmovin.player.core.impression

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized with kotlinx.serialization. utcTimestamp is written under the name "timestamp".
 */
@Serializable
internal class ImpressionCallData(
    // Player version sent with the impression.
    val version: String = "3.44.0",
    val domain: String,
    val key: String,
    @SerialName("timestamp")
    val utcTimestamp: Long? = null,
    val platform: String,
    private val type: String,
    // Local flag only, not part of the serialized payload.
    @Transient
    val isStoredImpression: Boolean = false,
)
