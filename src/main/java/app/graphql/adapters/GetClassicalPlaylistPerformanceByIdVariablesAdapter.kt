/*
 * Turns the variables of the classical-playlist-performance lookup into JSON. The query object's
 * id becomes the "id" field and is written with the non-null string adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistPerformanceByIdVariablesAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery {
        // Reading these variables back from JSON is refused with IllegalStateException, so the
        // adapter is write-only.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only the name and value are written, so the caller must already have opened the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
