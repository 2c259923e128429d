/*
 * Holds one page event: a required page context plus optional click, stream and recommendation
 * events, each defaulting to null.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.PageContext

@JsonClass(generateAdapter = true)
data class PageEvent(
    val pageContext: PageContext,
    val clickEvent: ClickEvent? = null,
    val streamEvent: StreamEvent? = null,
    val recommendationEvent: RecommendationEvent? = null
)
