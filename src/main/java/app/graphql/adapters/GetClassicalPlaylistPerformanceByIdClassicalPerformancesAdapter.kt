/*
 * Maps the classical_performances object of GetClassicalPlaylistPerformanceByIdQuery, which
 * carries a single data array of performances.
 * GetClassicalPlaylistPerformanceByIdPerformanceDataAdapter parses each element under a buffered
 * obj(true) wrapper. toJson delegates to writeValue, which reuses the identical chain.
 */
package app.graphql.adapters

import app.graphql.GetClassicalPlaylistPerformanceByIdQuery.ClassicalPerformances
import app.graphql.GetClassicalPlaylistPerformanceByIdQuery.PerformanceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for [ClassicalPerformances] and its `data` list.
 */
object GetClassicalPlaylistPerformanceByIdClassicalPerformancesAdapter : Adapter<ClassicalPerformances> {
    private val RESPONSE_NAMES = listOf("data")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformances
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): ClassicalPerformances {
        // Stays null when there is no data key. [] gives an empty list, and nulls inside the array
        // become null entries.
        var data: List<PerformanceData?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element object before the performance data adapter reads
                // it. The two nullable layers accept a null array and null elements.
                0 -> data = GetClassicalPlaylistPerformanceByIdPerformanceDataAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ClassicalPerformances(data)
    }
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformances
    ) {
        writer.name("data")
        GetClassicalPlaylistPerformanceByIdPerformanceDataAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
