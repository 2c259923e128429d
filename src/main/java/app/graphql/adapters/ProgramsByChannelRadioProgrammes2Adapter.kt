/*
 * Converts the RadioProgrammes2 model of ProgramsByChannelQuery, a single "data" field holding a
 * list that may be null and whose entries may also be null. Both directions build the same chain
 * of adapters, so reading and writing handle nulls and nesting the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ProgramsByChannelQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of programme items. ProgramsByChannelProgramEntryAdapter reads and writes each
 * element.
 */
object ProgramsByChannelRadioProgrammes2Adapter : Adapter<ProgramsByChannelQuery.RadioProgrammes2> {
  private val KEYS = listOf("data")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery.RadioProgrammes2) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByChannelQuery.RadioProgrammes2 {
    var data: List<ProgramsByChannelQuery.ProgramEntry?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        // The chain applies from the inside out: obj(true) handles each entry as a JSON object,
        // the first nullable() allows null elements, list() reads the array and the outer
        // nullable() allows "data": null. For example, "data": [null, {...}] yields a two-element
        // list whose first element is null.
        0 -> data =
            ProgramsByChannelProgramEntryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // data stays null both when "data" is absent and when it is JSON null.
    return ProgramsByChannelQuery.RadioProgrammes2(data)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery.RadioProgrammes2) {
      writer.name("data")
      // "data" is always written, and is written as null when value.data is null.
      ProgramsByChannelProgramEntryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
