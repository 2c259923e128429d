package app.graphql.adapters

import app.apollo.Adapters.list
import app.apollo.Adapters.notNull
import app.apollo.Adapters.nullable
import app.apollo.ResponseAdapter
import app.graphql.ProgramsByChannelQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of programme items. TypedProgrammeItemAdapter reads and writes each
 * element.
 */
object DataOnlyAdapter : ResponseAdapter<ProgramsByChannelQuery.RadioProgrammes2> {
  private val KEYS = listOf("data")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery.RadioProgrammes2) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsByChannelQuery.RadioProgrammes2 {
    // Remains null when the object has no "data" key, and the result is still returned.
    var data: List<ProgramsByChannelQuery.TypedProgrammeItem?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> data =
            notNull(nullable(notNull(list(TypedProgrammeItemAdapter, true))
            )).deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProgramsByChannelQuery.RadioProgrammes2(data)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ProgramsByChannelQuery.RadioProgrammes2) {
      writer.n("data")
      // Uses the same adapter chain as deserialize, so output keeps the shape this adapter reads.
      notNull(nullable(notNull(list(TypedProgrammeItemAdapter, true))
      )).serialize(writer, customScalarAdapters, value.data)
  }
}
