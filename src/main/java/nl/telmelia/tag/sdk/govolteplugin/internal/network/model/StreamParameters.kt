/*
 * Describes a media stream's identity, length, live offsets, player versions, playback position
 * and seek origin for JSON.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * position is the only property that is non-nullable and has no default, so every instance must
 * supply it.
 */
@JsonClass(generateAdapter = true)
data class StreamParameters(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "length")
    val length: Double? = null,
    @Json(name = "liveOffset")
    val liveOffset: Double? = null,
    @Json(name = "liveOffsetFrom")
    val liveOffsetFrom: Double? = null,
    @Json(name = "playerId")
    val playerId: String? = null,
    @Json(name = "playerVersion")
    val playerVersion: String? = null,
    @Json(name = "skoPlayerVersion")
    val skoPlayerVersion: String? = null,
    @Json(name = "position")
    val position: Double,
    @Json(name = "seekFrom")
    val seekFrom: Double? = null
)
