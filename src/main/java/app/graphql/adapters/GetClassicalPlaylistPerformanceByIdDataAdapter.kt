/*
 * Is the top level of the GetClassicalPlaylistPerformanceByIdQuery response. fromJson takes the
 * classical_performances object and passes it to the classical performances adapter, which in turn
 * reaches each performance entry. toJson writes that same single key through the same nullable
 * object wrapper, so reading and writing stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalPlaylistPerformanceByIdDataAdapter : Adapter<GetClassicalPlaylistPerformanceByIdQuery.Data> {
    /**
     * With one entry, index 0 is the only branch that stores a value. Any other result from
     * selectName ends the loop.
     */
    private val RESPONSE_NAMES = listOf("classical_performances")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.Data {
        var classicalPerformances: GetClassicalPlaylistPerformanceByIdQuery.ClassicalPerformances? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // GetClassicalPlaylistPerformanceByIdClassicalPerformancesAdapter reads the nested object; an absent or null key leaves the field
                // null.
                0 -> classicalPerformances = GetClassicalPlaylistPerformanceByIdClassicalPerformancesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistPerformanceByIdQuery.Data(
        classicalPerformances = classicalPerformances
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.Data) {
        writer.name("classical_performances")
        // obj() writes the braces for the nested fields, and nullable() writes JSON null when
        // classicalPerformances is null.
        GetClassicalPlaylistPerformanceByIdClassicalPerformancesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.classicalPerformances)
    }
}
