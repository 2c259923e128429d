/*
 * Writes the single id variable of GetEpisodeByIdQuery as a JSON field and refuses to read the
 * variables back; toJson forwards to writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetEpisodeByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEpisodeByIdVariablesAdapter : Adapter<GetEpisodeByIdQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery {
        // Reading is rejected, as these variables are only sent.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery) {
        // Only the name and value are written; opening and closing the object is left to the
        // caller.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
