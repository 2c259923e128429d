/*
 * Apollo adapter for a ClassicalPerformance2, which pairs a __typename string with
 * ClassicalPerformanceFields fragment data. fromJson scans the object for __typename, rewinds the
 * reader, and lets ClassicalPerformanceFieldsAdapter read the same object again. toJson writes the
 * typename and then the fragment's fields into one object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object NodeTypenameAdapter :
    Adapter<ClassicalPlaylistFields.ClassicalPerformance2> {
    private val TYPENAME_ONLY = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPlaylistFields.ClassicalPerformance2 {
        var __typename: String? = null
        while (true) {
            // Index 0 means __typename was matched. Any other result ends the loop.
            when (reader.selectName(TYPENAME_ONLY)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads its fields from the same object
        reader.rewind()
        val _0 = ClassicalPerformanceFieldsAdapter.fromJson(reader, customScalarAdapters)
        // If the object had no __typename, the !! operator throws a NullPointerException.
        return ClassicalPlaylistFields.ClassicalPerformance2(__typename!!, _0)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPlaylistFields.ClassicalPerformance2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        ClassicalPerformanceFieldsAdapter.toJson(
            writer,
            customScalarAdapters,
            value.classicalPerformancesFields
        )
    }
}
