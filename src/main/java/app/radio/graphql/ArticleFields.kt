package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Every field is nullable, so a partly filled article still builds. Readers must handle null on
 * each field, nested objects included.
 */
data class Article_fields(
  val id: String?,
  val title: String?,
  val slug: String?,
  val type: String?,
  val url: String?,
  val app_url: String?,
  val cms_categories: Cms_categories?,
  val cms_image_landscape: Cms_image_landscape?,
  val cms_image_landscape_header: Cms_image_landscape_header?,
  val radio_programmes: Radio_programmes?,
  val podcast_feeds: Podcast_feeds?
) : Fragment.Data {

  data class Cms_categories(
    val name: String?,
    val slug: String?
  )

  data class Cms_image_landscape(
    val url: String?
  )

  data class Cms_image_landscape_header(
    val url: String?
  )

  data class Core_broadcaster(
    val name: String?
  )

  data class Core_broadcaster1(
    val name: String?
  )

  data class Podcast_feeds(
    val id: String?,
    val core_broadcasters: List<*>?
  )

  data class Radio_programmes(
    val id: String?,
    val name: String?,
    val slug: String?,
    val core_broadcasters: List<*>?
  )
}
