/*
 * Holds the recommendation group inside Parameters: the destinations, panel details, a position,
 * an offer and a query, all optional and null when absent from the JSON.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationParameters(
    @Json(name = "destinations") val destinations: List<DestinationsParameters>? = null,
    @Json(name = "panel") val panel: String? = null,
    @Json(name = "panel_format") val panelFormat: String? = null,
    @Json(name = "position") val position: Int? = null,
    @Json(name = "offerId") val offerId: String? = null,
    @Json(name = "query") val query: String? = null
)
