/*
 * Converts the classical performers selection to and from Apollo JSON. Reading first picks up
 * __typename, then rewinds and passes the whole object to ClassicalPerformerFieldsAdapter for the
 * fragment fields. Writing emits __typename and then the same adapter's fragment fields.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypedRefAdapter : Adapter<ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers) {
        TypedRefAdapter.writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers {
        var typename: String? = null

        while (true) {
            // selectName gives the position in fieldNames, so 0 means __typename, and any other
            // result ends the loop.
            when (reader.selectName(TypedRefAdapter.fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding lets the fragment adapter read the object from its start, including the field
        // already consumed here.
        reader.rewind()

        val classicalPerformersFields: ClassicalPerformerFields = ClassicalPerformerFieldsAdapter.fromJson(reader, customScalarAdapters)

        // The !! throws if no __typename was read before the loop ended.
        return ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers(
            __typename = typename!!,
            classicalPerformersFields = classicalPerformersFields
        )
    }

    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ClassicalPerformerFieldsAdapter.writeClassicalPerformerFields(writer, customScalarAdapters, value.classicalPerformersFields)
    }

    /**
     * The branch on 0 in fromJson depends on __typename staying first in this list.
     */
    private val fieldNames = listOf("__typename")
}
