package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetEpisodeByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Write-only adapter for GetEpisodeByIdQuery variables. fromResponse always throws.
 */
object IdOnlyAdapter : ResponseAdapter<GetEpisodeByIdQuery> {

    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEpisodeByIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery) {
        writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEpisodeByIdQuery) {
        // "id" is the only variable sent; no other field of the query is written.
        writer.name("id")
        Adapters.stringAdapter.toResponse(writer, customScalarAdapters, value.id)
    }
}
