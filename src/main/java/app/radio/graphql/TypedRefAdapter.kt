package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypedRefAdapter : ResponseAdapter<TypedRef> {
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedRef) {
        TypedRefAdapter.writeFields(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedRef {
        var typename: String? = null

        while (true) {
            when (reader.selectName(TypedRefAdapter.fieldNames)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep q between the __typename loop and the fragment read, which continues on the same
        // reader.
        reader.q()

        val classicalPerformersFields: ClassicalPerformerFields = ClassicalPerformerFieldsAdapter.deserialize(reader, customScalarAdapters)

        // Throws NullPointerException when the loop read no __typename.
        return TypedRef(
            typename = typename!!,
            classicalPerformersFields = classicalPerformersFields
        )
    }

    /**
     * Writes only name/value pairs, with __typename first; the caller must have opened the
     * enclosing object.
     */
    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedRef) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ClassicalPerformerFieldsAdapter.writeClassicalPerformerFields(writer, customScalarAdapters, value.classicalPerformersFields)
    }

    private val fieldNames = listOf("__typename")
}
