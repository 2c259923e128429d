/*
 * Serializes the variables of GetClassicalPlaylistsQuery into a JSON object for the request. The
 * two ordering arguments are Optional and are written only when present, while limit, page and
 * featured are plain Ints written every time.
 */
package app.graphql.adapters

import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object GetClassicalPlaylistsVariablesAdapter : Adapter<GetClassicalPlaylistsQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery {
        // Variables only go out to the server, so reading them back is not supported and every
        // call throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistsQuery) {
        // An Absent orderBy leaves order_by out of the object, while Present(null) writes an
        // explicit null; the cast matches the preceding is check.
        if (value.orderBy is Optional.Present) {
            writer.name("order_by")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderBy as Optional.Present<String?>)
        }
        if (value.orderDirection is Optional.Present) {
            writer.name("order_direction")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderDirection as Optional.Present<String?>)
        }
        writer.name("limit")
        IntAdapter
            .toJson(writer, customScalarAdapters, value.limit)
        writer.name("page")
        IntAdapter
            .toJson(writer, customScalarAdapters, value.page)
        writer.name("featured")
        IntAdapter
            .toJson(writer, customScalarAdapters, value.featured)

    }

}
