/*
 * Reads and writes the radio_programmes object of the ProgramsByIds response, which carries only a
 * data list of Program2 entries. Each entry goes through ProgramsByIdsProgram2Adapter wrapped in
 * obj(true), which buffers the element so that adapter can rewind and read __typename and the
 * fragment fields from one object. Both the list and each entry may be JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ProgramsByIdsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ProgramsByIdsRadioProgrammes2Adapter : Adapter<ProgramsByIdsQuery.RadioProgrammes2> {
    private val FIELD_NAMES = listOf("data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByIdsQuery.RadioProgrammes2 {
        var data: List<ProgramsByIdsQuery.Program2?>? = null
        // Any selectName result other than 0 ends the loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Elements go through ProgramsByIdsProgram2Adapter.obj(true). Keep toJson in step if
                // this changes.
                0 -> data = ProgramsByIdsProgram2Adapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "data" key leaves the list null.
        return ProgramsByIdsQuery.RadioProgrammes2(data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByIdsQuery.RadioProgrammes2) {
        writer.name("data")
        // A null list is written as JSON null, and null entries as nulls inside the array.
        ProgramsByIdsProgram2Adapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
