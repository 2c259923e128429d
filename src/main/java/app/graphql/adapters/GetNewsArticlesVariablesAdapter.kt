/*
 * Writes the channel and page variables of GetNewsArticlesQuery into the request's variables
 * object; reading is rejected.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetNewsArticlesQuery

object GetNewsArticlesVariablesAdapter : Adapter<GetNewsArticlesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticlesQuery {
      // Variables are never parsed from a response, so this always throws.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticlesQuery) {
      writer.name("channel")
      StringAdapter.toJson(writer, customScalarAdapters, value.channel)
      // page goes through IntAdapter, so it is written as a JSON number, not a string; the caller
      // must already have opened the object.
      writer.name("page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
