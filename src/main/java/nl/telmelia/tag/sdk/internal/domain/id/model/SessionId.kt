/*
 * Pairs a TagId with a Long last-use time, serialized as "usedAt", and an isNew flag.
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SessionId(
    @Json(name = "id")
    val id: TagId,
    @Json(name = "usedAt")
    val timeOfLastUse: Long,
    @Json(name = "isNew")
    val isNew: Boolean
)
