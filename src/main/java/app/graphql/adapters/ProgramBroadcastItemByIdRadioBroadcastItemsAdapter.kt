/*
 * Converts the RadioBroadcastItems result of ProgramBroadcastItemByIdQuery to and from a JSON
 * object with a single data key, which holds a nullable list of nullable items.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ProgramBroadcastItemByIdQuery.Item
import app.graphql.ProgramBroadcastItemByIdQuery.RadioBroadcastItems
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgramBroadcastItemByIdRadioBroadcastItemsAdapter : Adapter<RadioBroadcastItems> {
  private val RESPONSE_NAMES = listOf("data")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcastItems) {
    writer.name("data")
    // Keep this adapter chain, including ProgramBroadcastItemByIdItemAdapter.obj(true), identical to the one in
    // deserialize.
    ProgramBroadcastItemByIdItemAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItems {
    // Stays null when the response has no data key or when data is JSON null.
    var data: List<Item?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) makes Apollo buffer each item object before the item adapter reads it, so that
        // object can be read more than once. An item that is JSON null becomes a null entry.
        0 -> data = ProgramBroadcastItemByIdItemAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastItems(
      data = data
    )
  }
}
