package nl.telmelia.tag.sdk.internal.domain.id.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is stored as JSON under the keys id and sessionId. Both fields are required when it is read
 * back.
 */
@JsonClass(generateAdapter = true)
internal data class PartyId(
    /**
     * An id to identify the party.
     */
    @Json(name = "id") val tagId: TagId,

    /**
     * The session id during which this party id was created.
     */
    @Json(name = "sessionId") val sessionIdWhenCreated: TagId,
)
