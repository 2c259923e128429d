/*
 * Converts ClassicalPerformanceFields.ImageEntry, an object with one nullable url, to and from
 * JSON. fromJson reads url until selectName returns a value other than 0. toJson calls writeImage,
 * which writes url into the caller's open object without opening one itself.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ImageAdapter : Adapter<ClassicalPerformanceFields.ImageEntry> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformanceFields.ImageEntry {
        // Null when url is absent as well as when it is JSON null; the two inputs cannot be told
        // apart afterwards.
        var url: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        return ClassicalPerformanceFields.ImageEntry(url = url)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields.ImageEntry,
    ) {
        writeImage(writer, customScalarAdapters, value)
    }

    fun writeImage(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields.ImageEntry,
    ) {
        // Written every time, so an entry read from {} round-trips as {"url": null}.
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
