/*
 * Bundles an event type, inferred, platform and tag contexts, and a page event; Moshi serializes
 * it through TagEventJsonAdapter, which requires all five.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.TagContext

@JsonClass(generateAdapter = true)
data class TagEvent(
  val eventType: EventType,
  val inferredContext: InferredContext,
  val platformContext: PlatformContext,
  val tagContext: TagContext,
  val pageEvent: PageEvent
)
