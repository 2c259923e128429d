/*
 * Serializes the four variables of the episodes-by-podcast query, feed, order_by, order_direction
 * and page, as named JSON values. It only writes, because reading variables back is rejected with
 * an exception.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetEpisodesByPodcastQuery

object GetEpisodesByPodcastVariablesAdapter : Adapter<GetEpisodesByPodcastQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodesByPodcastQuery {
      // Every call throws IllegalStateException, so this adapter must never be used to parse a
      // response.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodesByPodcastQuery) {
      // All four values are written with non-null adapters, in this fixed key order.
      writer.name("feed")
      StringAdapter.toJson(writer, customScalarAdapters, value.feed)
      writer.name("order_by")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
      writer.name("order_direction")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
      writer.name("page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
