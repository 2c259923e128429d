/*
 * Describes an offer within a panel; only panelPosition is nullable.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationContext(
    val panelId: String,
    val offerId: String,
    val totalOffers: Int,
    val panelFormat: String,
    val panelPosition: Int?,
)
