package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.list
import app.apollo.nullable
import app.apollo.obj
import app.graphql.ProgramBroadcastItemByIdQuery.RadioBroadcastItem
import app.graphql.ProgramBroadcastItemByIdQuery.RadioBroadcastItems
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * data is a nullable list of nullable items, so both the list and any single entry may be JSON
 * null.
 */
object DataItemListAdapter : ResponseAdapter<RadioBroadcastItems> {
  private val RESPONSE_NAMES = listOf("data")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcastItems) {
    writer.n("data")
    // Keep this adapter chain, including obj(TypenamedAdapter, true), identical to the one in
    // deserialize.
    nullable(list(nullable(obj(TypenamedAdapter, true)))).serialize(writer,
        customScalarAdapters, value.data)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItems {
    // Stays null if the data key is absent.
    var data: List<RadioBroadcastItem?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> data = nullable(list(nullable(obj(TypenamedAdapter, true)))).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastItems(
      data = data
    )
  }
}
