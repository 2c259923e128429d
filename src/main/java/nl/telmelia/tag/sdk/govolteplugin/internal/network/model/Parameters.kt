/*
 * Describes the optional parameter groups carried in a network payload. Each group is mapped to
 * its JSON key through Moshi annotations, and generated adapter code reads and writes it; every
 * field defaults to null when its key is missing.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "click") val click: ClickParameters? = null,
    @Json(name = "condition") val condition: String? = null,
    @Json(name = "customLabels") val customLabels: CustomLabels? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "npo") val npoParameters: NpoParameters? = null,
    @Json(name = "recommendation") val recommendation: RecommendationParameters? = null,
    @Json(name = "referrer") val referrer: String? = null,
    @Json(name = "screen") val screen: ScreenParameters? = null,
    @Json(name = "stream") val stream: StreamParameters? = null,
    @Json(name = "topspin") val topspinParameters: TopspinParameters? = null
)
