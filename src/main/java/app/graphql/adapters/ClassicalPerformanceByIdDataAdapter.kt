/*
 * Reads and writes the top level of a ClassicalPerformanceByIdQuery response, whose only field
 * classical_performances is passed to ClassicalPerformanceByIdClassicalPerformancesAdapter. That
 * adapter in turn hands each performance to ClassicalPerformanceByIdClassicalPerformance2Adapter,
 * so the chain runs from this object down to the single performances. Reading and writing use the
 * same obj().nullable() wrapping.
 */
package app.graphql.adapters

import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for the `classical_performances` field of
 * [ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData].
 */
object ClassicalPerformanceByIdDataAdapter : Adapter<ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData> {
    private val RESPONSE_NAMES = listOf("classical_performances")

    /**
     * Deserializing logic
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData {
        // Named _data but stored into classicalPerformances; it stays null if the key is absent.
        var _data: ClassicalPerformanceByIdQuery.ClassicalPerformances? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives null. Otherwise ClassicalPerformanceByIdClassicalPerformancesAdapter reads the nested object,
                // which obj() opens and closes.
                0 -> _data = ClassicalPerformanceByIdClassicalPerformancesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response of {"classical_performances": null} and a response without the key both give
        // classicalPerformances = null.
        return ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData(
            classicalPerformances = _data
        )
    }

    /**
     * Serializing logic
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData) {
          writer.name("classical_performances")
          // The key is always written; a null value becomes "classical_performances": null.
          ClassicalPerformanceByIdClassicalPerformancesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.classicalPerformances)
    }
}
