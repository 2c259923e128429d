/*
 * Defines an Apollo query that fetches one page of podcast feeds, filtered by channel and category
 * and sorted by a field and a direction. `channel` and `category` are Optional and match nullable
 * variables in the document. The ordering, `limit` and `page` values are required. The data
 * adapter parses the response into Data, then PodcastFeeds, which holds a total count and a list
 * of feeds. Each feed in that list carries the PodcastFields fragment.
 */
package app.graphql

import app.graphql.adapters.GetPodcastsByCategoryAndChannelVariablesAdapter
import app.graphql.adapters.GetPodcastsByCategoryAndChannelDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.radio.graphql.PodcastFields
import app.query.PodcastFeedsQuery
import app.graphql2.QueryRoot

/**
 * `category` is sent to the `subcategory` argument of `podcast_feeds`, not to a category argument.
 * `orderBy` and `orderDirection` fill `$order_by` and `$order_direction`.
 */
data class GetPodcastsByCategoryAndChannelQuery (
  val channel: Optional<String?>,
  val category: Optional<String?>,
  val orderBy: String,
  val orderDirection: String,
  val limit: Int,
  val page: Int
) : Query<GetPodcastsByCategoryAndChannelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPodcastsByCategoryAndChannelVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPodcastsByCategoryAndChannelDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type)
      .selections(PodcastFeedsQuery.INSTANCE.rootFields).build()

  data class Data(
    val podcastFeeds: PodcastFeeds?
  ) : Query.Data

  /**
   * `total` counts every matching item, while `data` holds only the page selected by `limit` and
   * `page`. For example, with total 45 and limit 20, the results span three pages of at most 20
   * items each.
   */
  data class PodcastFeeds(
    /**
     * Total number of items
     */
    val total: Int,
    val `data`: List<PodcastFeedData?>?
  )

  data class PodcastFeedData(
    val __typename: String,
    val podcastFields: PodcastFields
  )

  companion object {
    const val OPERATION_ID: String = "0bee4a4ea64a2d898462bc3dc978cffa68674ecf93bf6fa50df96abb034bdccf"

    /**
     * The quotes around `site` are escaped, so the document sends the literal string argument
     * `links(name: "site")`.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPodcastsByCategoryAndChannel(\$channel: String, \$category: String, \$order_by: String!, \$order_direction: String!, \$limit: Int!, \$page: Int!) { podcast_feeds(channel: \$channel, subcategory: \$category, order_by: \$order_by, order_direction: \$order_direction, limit: \$limit, page: \$page) { total data { __typename ...podcast_fields } } }  fragment podcast_fields on podcast_feeds { id mid name slug thumb_url image_url description_html author_name published_at order_type core_broadcasters { name } links(name: \"site\") { name url } }"

    const val OPERATION_NAME: String = "GetPodcastsByCategoryAndChannel"
  }
}
