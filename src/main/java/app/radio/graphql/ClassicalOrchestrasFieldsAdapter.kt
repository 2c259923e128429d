/*
 * Maps an orchestra's id and name between JSON and ClassicalOrchestrasFields, both as nullable
 * strings. fromJson loops over the object's names, and toJson writes the same two names in list
 * order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalOrchestrasFieldsAdapter : Adapter<ClassicalOrchestrasFields> {
    private val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalOrchestrasFields {
        var id: String? = null
        var name: String? = null
        // The label makes break leave the loop rather than the when; any selectName result other
        // than 0 or 1 ends reading.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Names that never appear stay null, so an empty object yields both fields null.
        return ClassicalOrchestrasFields(
                id = id,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalOrchestrasFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
