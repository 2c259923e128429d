/*
 * Describes one event as JSON, mapping snake_case keys to Kotlin properties. eventType, eventId,
 * the two is_new flags, partyId and sessionId have no default and must be given; the four nullable
 * fields default to null when omitted.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GovolteEvent(
    @Json(name = "event_type") val eventType: String,
    @Json(name = "client_timestamp_iso") val clientTimestampIso: String? = null,
    @Json(name = "error_code") val errorCode: String? = null,
    @Json(name = "event_id") val eventId: String,
    @Json(name = "is_new_party") val isNewPartyId: Boolean,
    @Json(name = "is_new_session") val isNewSessionId: Boolean,
    @Json(name = "parameters") val parameters: Parameters? = null,
    @Json(name = "party_id") val partyId: String,
    @Json(name = "sdk_version") val sdkVersion: String? = null,
    @Json(name = "session_id") val sessionId: String,
)
