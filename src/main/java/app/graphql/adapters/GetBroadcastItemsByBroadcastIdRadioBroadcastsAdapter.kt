/*
 * Converts the RadioBroadcasts result of GetBroadcastItemsByBroadcastIdQuery to and from a JSON
 * object with one key, data. toJson and fromJson build the same adapter chain around the item-data
 * adapter, so what one writes the other reads back.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItemsData
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcasts
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * data is a nullable list of nullable items, each read by GetBroadcastItemsByBroadcastIdRadioBroadcastItemsDataAdapter. The list and
 * any entry may be null.
 */
object GetBroadcastItemsByBroadcastIdRadioBroadcastsAdapter : Adapter<RadioBroadcasts> {
  private val RESPONSE_NAMES = listOf("data")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcasts) {
    writer.name("data")
    GetBroadcastItemsByBroadcastIdRadioBroadcastItemsDataAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.data)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcasts {
    // Starts as null, so a response with no data key still yields RadioBroadcasts(data = null)
    // instead of failing.
    var data: List<RadioBroadcastItemsData?>? = null

    while (true) {
      // selectName returns 0 for data, skips unknown keys, and returns -1 at the end of the
      // object, which breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> data = GetBroadcastItemsByBroadcastIdRadioBroadcastItemsDataAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcasts(
      data = data
    )
  }
}
