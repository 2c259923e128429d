package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformancesAdapter2 : ResponseAdapter<GetClassicalPlaylistPerformanceByIdQuery.Data> {
    /**
     * Only this key sets a field; anything else leaves classicalPerformances null.
     */
    private val RESPONSE_NAMES = listOf("classical_performances")

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistPerformanceByIdQuery.Data {
        var classicalPerformances: GetClassicalPlaylistPerformanceByIdQuery.ClassicalPerformances? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // DataListAdapter9 reads the nested object; an absent or null key leaves the field
                // null.
                0 -> classicalPerformances = Adapters.nullable(Adapters.`objectOf`(DataListAdapter9, false)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetClassicalPlaylistPerformanceByIdQuery.Data(
        classicalPerformances = classicalPerformances
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClassicalPlaylistPerformanceByIdQuery.Data) {
        writer.name("classical_performances")
        // Keep this chain identical to the one in deserialize, or the JSON written here no longer
        // matches what is read.
        Adapters.nullable(Adapters.`objectOf`(DataListAdapter9, false)).toJson(writer, customScalarAdapters, value.classicalPerformances)
    }
}
