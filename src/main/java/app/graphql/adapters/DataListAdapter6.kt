package app.graphql.adapters

import app.apollo.Adapters.list
import app.apollo.Adapters.notNull
import app.apollo.Adapters.nullable
import app.apollo.ResponseAdapter
import app.graphql.BroadcastItemsByDateAndProgramQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of broadcast items. BroadcastItemAdapter reads and writes each element.
 */
object DataListAdapter6 : ResponseAdapter<BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems2> {
  private val KEYS = listOf("data")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems2) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems2 {
    // Remains null when the object has no "data" key. RadioBroadcastItems2 is built with null
    // rather than failing.
    var data: List<BroadcastItemsByDateAndProgramQuery.BroadcastItem?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> data =
            notNull(nullable(notNull(list(BroadcastItemAdapter, true)))).deserialize(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems2(data)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems2) {
      writer.n("data")
      // Uses the same adapter chain as deserialize, so written and read shapes match.
      notNull(nullable(notNull(list(BroadcastItemAdapter, true)))).serialize(writer, customScalarAdapters, value.data)
  }
}
