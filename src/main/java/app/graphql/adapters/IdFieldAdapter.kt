package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Write-only for GetClassicalPlaylistPerformanceByIdQuery: fromResponse always throws, and
 * toResponse emits only id.
 */
object IdFieldAdapter : ResponseAdapter<GetClassicalPlaylistPerformanceByIdQuery> {
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery) {
        writer.name("id")
        // id uses the non-null StringAdapter, so the value is always written as a string.
        Adapters.StringAdapter.toResponse(writer, customScalarAdapters, value.id)
    }
}
