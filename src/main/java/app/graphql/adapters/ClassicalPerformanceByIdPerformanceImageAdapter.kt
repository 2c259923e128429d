/*
 * Converts a PerformanceImage of ClassicalPerformanceByIdQuery, an object with one nullable url
 * string, between JSON and Kotlin. It has the same shape as
 * ClassicalPerformanceByIdConcertImageAdapter but targets a separate type.
 */
package app.graphql.adapters

import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformanceByIdPerformanceImageAdapter : Adapter<ClassicalPerformanceByIdQuery.PerformanceImage> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformanceByIdQuery.PerformanceImage {
        var _url: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, so "url": null sets _url to null
                // without an error.
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ClassicalPerformanceByIdQuery.PerformanceImage(
            url = _url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformanceByIdQuery.PerformanceImage) {
          writer.name("url")
          // url is always written, as JSON null when it has no value.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
