/*
 * Carries one required message string, which Moshi reads from and writes to JSON.
 */
package nl.telmelia.player.library.data.stream_link.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamLinkErrorMessageResponse(
    val message: String
)
