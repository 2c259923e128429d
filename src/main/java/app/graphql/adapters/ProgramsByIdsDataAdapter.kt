/*
 * Maps the root of the ProgramsByIds response, whose single key radio_programmes holds an object
 * handed to ProgramsByIdsRadioProgrammes2Adapter. fromJson reads keys with selectName until one
 * outside FIELD_NAMES or the object's end stops the loop. toJson writes the same key with the same
 * obj().nullable() chain, so its output reads back the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ProgramsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ProgramsByIdsDataAdapter : Adapter<ProgramsByIdsQuery.Data> {
    private val FIELD_NAMES = listOf("radio_programmes")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByIdsQuery.Data {
        // The property type is RadioProgrammes2 while this adapter returns RadioProgrammes. The
        // inner object comes from ProgramsByIdsRadioProgrammes2Adapter.
        var radioProgrammes: ProgramsByIdsQuery.RadioProgrammes2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() without buffering streams the nested object straight from this reader, and
                // a JSON null gives null.
                0 -> radioProgrammes = ProgramsByIdsRadioProgrammes2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If "radio_programmes" never appears, the wrapper is built with null.
        return ProgramsByIdsQuery.Data(radioProgrammes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByIdsQuery.Data) {
        // Only the name and value are written here, so the caller must already have opened the
        // enclosing object.
        writer.name("radio_programmes")
        ProgramsByIdsRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    }
}
