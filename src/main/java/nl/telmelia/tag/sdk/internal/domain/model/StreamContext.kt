/*
 * Describes a media stream and its player with seven non-null properties; the annotation asks
 * Moshi for a dedicated adapter.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamContext(
    val streamLength: Double,
    val streamId: String,
    val playerId: String,
    val avType: String,
    val playerVersion: String,
    val skoPlayerVersion: String,
    val isLive: Boolean,
)
