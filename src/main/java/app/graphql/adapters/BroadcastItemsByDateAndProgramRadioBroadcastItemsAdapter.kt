package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastItemsByDateAndProgramQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Holds the "data" list of broadcast items. BroadcastItemsByDateAndProgramItemAdapter reads and writes each element.
 */
object BroadcastItemsByDateAndProgramRadioBroadcastItemsAdapter : Adapter<BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems> {
  private val KEYS = listOf("data")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems {
    // Remains null when the object has no "data" key. RadioBroadcastItems2 is built with null
    // rather than failing.
    var data: List<BroadcastItemsByDateAndProgramQuery.Item?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> data =
            BroadcastItemsByDateAndProgramItemAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems(data)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastItemsByDateAndProgramQuery.RadioBroadcastItems) {
      writer.name("data")
      // Uses the same adapter chain as deserialize, so written and read shapes match.
      BroadcastItemsByDateAndProgramItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
