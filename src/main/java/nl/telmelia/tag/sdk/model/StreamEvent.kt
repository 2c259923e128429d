/*
 * Holds a stream event: a required context and position, plus optional seek and live-offset values
 * that default to null.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.StreamContext

@JsonClass(generateAdapter = true)
data class StreamEvent(
    val streamContext: StreamContext,
    val streamPosition: Double,
    val seekFrom: Double? = null,
    val liveOffset: Double? = null,
    val liveOffsetFrom: Double? = null,
)
