/*
 * Writes the query's variables as JSON, emitting only "slug" as a string; reading variables back
 * is not supported and fails.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetPodcastCategoriesBySlugQuery

object GetPodcastCategoriesBySlugVariablesAdapter : Adapter<GetPodcastCategoriesBySlugQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery {
      // Every call fails with IllegalStateException, since this adapter only serializes variables.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery) {
      writer.name("slug")
      // StringAdapter takes a non-null String.
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
