/*
 * Holds four required values, content id, index, number displayed and recommender, serialized
 * under JSON keys of the same names.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationsParameters(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "index") val index: Int,
    @Json(name = "numberDisplayed") val numberDisplayed: Int,
    @Json(name = "recommender") val recommender: String
)
