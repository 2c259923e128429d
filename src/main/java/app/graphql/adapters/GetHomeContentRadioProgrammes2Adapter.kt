/*
 * Converts a RadioProgrammes2 response object to and from JSON for the Apollo runtime. Its only
 * field, data, is a nullable list of nullable ProgramItem objects, each handled by
 * GetHomeContentProgramItemAdapter. fromJson reads field names until selectName returns something
 * other than 0, then builds the object. toJson hands off to writeValue.
 */
package app.graphql.adapters

import app.graphql.GetHomeContentQuery.RadioProgrammes2
import app.graphql.GetHomeContentQuery.ProgramItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response adapter for [RadioProgrammes2] and its `data` list.
 */
object GetHomeContentRadioProgrammes2Adapter : Adapter<RadioProgrammes2> {
    private val RESPONSE_NAMES = listOf("data")
    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioProgrammes2
    ) = writeValue(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): RadioProgrammes2 {
        // Stays null if the response has no data field, so the result then holds null.
        var data: List<ProgramItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> data = GetHomeContentProgramItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RadioProgrammes2(data)
    }
    fun writeValue(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioProgrammes2
    ) {
        // Only the name and value are written here; the enclosing object is begun and ended by the
        // caller.
        writer.name("data")
        GetHomeContentProgramItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
