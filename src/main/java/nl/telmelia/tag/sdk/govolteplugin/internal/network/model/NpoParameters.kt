/*
 * Holds four optional string fields, each defaulting to null; Moshi maps pseudoId to the lowercase
 * JSON key pseudoid.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpoParameters(
    @Json(name = "profileId")
    val profileId: String? = null,
    @Json(name = "pseudoid")
    val pseudoId: String? = null,
    @Json(name = "subscription")
    val subscription: String? = null,
    @Json(name = "userId")
    val userId: String? = null
)
