/*
 * Serializes the single channel variable of GetThemeChannelsQuery; reading variables back is not
 * supported.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetThemeChannelsVariablesAdapter : Adapter<GetThemeChannelsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetThemeChannelsQuery {
        // error() throws IllegalStateException, so this adapter works in the writing direction
        // only.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetThemeChannelsQuery) {
        // Only the name and value are written, with no beginObject, so the writer must already be
        // inside an object.
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    }
}
