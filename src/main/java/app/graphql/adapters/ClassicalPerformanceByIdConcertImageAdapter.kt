/*
 * Converts a ConcertImage of ClassicalPerformanceByIdQuery, an object with one nullable url
 * string, to and from JSON. ClassicalPerformanceByIdClassicalConcert2Adapter uses it for each
 * entry of a concert's images list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformanceByIdConcertImageAdapter : Adapter<ClassicalPerformanceByIdQuery.ConcertImage> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformanceByIdQuery.ConcertImage {
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both {"url": null} and {} yield ConcertImage(url = null), so the two cases cannot be
        // told apart afterwards.
        return ClassicalPerformanceByIdQuery.ConcertImage(
        url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformanceByIdQuery.ConcertImage) {
        // The key is always written, so a null url comes out as "url": null.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
