package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ProgramsByIdsQuery
import app.radio.graphql.ProgramFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a Program2 as "__typename" plus the ProgramFieldsAdapter fields read from the same JSON
 * object.
 */
object ProgramsByIdsProgram2Adapter : Adapter<ProgramsByIdsQuery.Program2>{
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ProgramsByIdsQuery.Program2  {
        var typeName: String? = null
        while(true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        // Reads from the object's start after the rewind, so ProgramFieldsAdapter also sees the
        // "__typename" key.
        val programFields = ProgramFieldsAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when the object carried no "__typename".
        return ProgramsByIdsQuery.Program2(
            typename = typeName!!,
            programFields = programFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProgramsByIdsQuery.Program2,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByIdsQuery.Program2): Unit {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The ProgramFieldsAdapter fields are written flat into this object, directly after
        // "__typename".
        ProgramFieldsAdapter.toJson(writer, customScalarAdapters, value.programFields)

    }
}
