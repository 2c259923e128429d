/*
 * Holds a podcast's fields from a GraphQL fragment, all of them nullable, with nested broadcaster
 * and link types for its two lists.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class PodcastFields(
  val id: String?,
  val mid: String?,
  val name: String?,
  val slug: String?,
  val thumbUrl: String?,
  val imageUrl: String?,
  val descriptionHtml: String?,
  val authorName: String?,
  val publishedAt: String?,
  val orderType: String?,
  val coreBroadcasters: List<CoreBroadcaster?>?,
  val links: List<Link?>?
) : Fragment.Data {
  // Reports the GraphQL fragment and field names
  override fun toString(): String =
    "Podcast_fields(id=$id, mid=$mid, name=$name, slug=$slug, thumb_url=$thumbUrl" +
        ", image_url=$imageUrl, description_html=$descriptionHtml, author_name=$authorName" +
        ", published_at=$publishedAt, order_type=$orderType, core_broadcasters=$coreBroadcasters" +
        ", links=$links)"

  /**
   * Only the broadcaster name is kept; the list may be absent, and it may also hold null entries.
   */
  data class CoreBroadcaster(
    val name: String?
  ) {
    override fun toString(): String = "Core_broadcaster(name=$name)"
  }

  /**
   * Link keeps the generated data-class toString, unlike the other two classes in this file.
   */
  data class Link(
    val name: String?,
    val url: String?
  )
}
