/*
 * Converts a performance's player object, whose only field is the nullable string mid. fromJson
 * picks mid out by name, and toJson delegates to writeMid, which writes that one name into an
 * already open object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ClassicalPerformancePlayerEntryAdapter : Adapter<ClassicalPerformanceFields.PlayerEntry> {
    /**
     * mid is index 0; any other selectName result stops reading.
     */
    private val RESPONSE_NAMES = listOf("mid")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformanceFields.PlayerEntry {
        var mid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // An object without mid, or with mid null, gives PlayerEntry(mid = null).
        return ClassicalPerformanceFields.PlayerEntry(mid = mid)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields.PlayerEntry,
    ) {
        writeMid(writer, customScalarAdapters, value)
    }

    /**
     * ClassicalPerformanceFieldsAdapter reaches this method through obj().nullable(), which opens
     * and closes the object around it.
     */
    fun writeMid(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields.PlayerEntry,
    ) {
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    }
}
