/*
 * Holds an article fragment as plain values: every property and nested object is nullable, so a
 * missing or null JSON field stays null. ArticleFieldsAdapter fills and writes it, and the nested
 * classes carry the name, slug, url and broadcaster data of the article's linked objects.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ArticleFields(
  val id: String?,
  val title: String?,
  val slug: String?,
  val type: String?,
  val url: String?,
  val appUrl: String?,
  val cmsCategories: CmsCategories?,
  val cmsImageLandscape: CmsImageLandscape?,
  val cmsImageLandscapeHeader: CmsImageLandscapeHeader?,
  val radioProgrammes: RadioProgrammes2?,
  val podcastFeeds: PodcastFeeds?
) : Fragment.Data {

  data class CmsCategories(
    val name: String?,
    val slug: String?
  )

  data class CmsImageLandscape(
    val url: String?
  )

  data class CmsImageLandscapeHeader(
    val url: String?
  )

  data class CoreBroadcasterRef(
    val name: String?
  )

  data class CoreBroadcaster(
    val name: String?
  )

  data class PodcastFeeds(
    val id: String?,
    val coreBroadcasters: List<CoreBroadcasterRef?>?
  )

  data class RadioProgrammes2(
    val id: String?,
    val name: String?,
    val slug: String?,
    val coreBroadcasters: List<CoreBroadcaster?>?
  )
}
