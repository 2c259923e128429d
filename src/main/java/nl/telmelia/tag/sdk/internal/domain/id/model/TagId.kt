/*
 * Wraps a single string value, serialized under the JSON key "value".
 */
package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TagId(
    @Json(name = "value")
    val value: String
)
