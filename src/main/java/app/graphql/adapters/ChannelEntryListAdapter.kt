package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.list
import app.apollo.nullable
import app.apollo.obj
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItem
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcasts
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * data is a nullable list of nullable items, each read by RadioBroadcastItemsAdapter. The list and
 * any entry may be null.
 */
object ChannelEntryListAdapter : ResponseAdapter<RadioBroadcasts> {
  private val RESPONSE_NAMES = listOf("data")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcasts) {
    writer.n("data")
    // This chain must match the one in deserialize so that written data reads back with the same
    // shape.
    nullable(list(nullable(obj(RadioBroadcastItemsAdapter)))).serialize(writer, customScalarAdapters,
        value.data)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcasts {
    // Stays null if the data key is absent.
    var data: List<RadioBroadcastItem?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> data = nullable(list(nullable(obj(RadioBroadcastItemsAdapter)))).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcasts(
      data = data
    )
  }
}
