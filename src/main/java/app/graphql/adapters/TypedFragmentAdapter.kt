package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.stringAdapter
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItem
import app.radio.graphql.EpisodeAdapter3
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads an item whose fragment fields sit in the same JSON object as __typename, not in a nested
 * object.
 */
object TypedFragmentAdapter : ResponseAdapter<RadioBroadcastItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcastItem) {
    // The typename is written before the fragment fields, the same order deserialize reads them.
    writer.n("__typename")
    stringAdapter.serialize(writer, customScalarAdapters, value.typename)
    EpisodeAdapter3.serialize(writer, customScalarAdapters, value.radioBroadcastItemFields)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItem {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object after the typename
    reader.q()
    val radioBroadcastItemFields = EpisodeAdapter3.deserialize(reader, customScalarAdapters)
    // A response without __typename fails here with a NullPointerException from typename!!.
    return RadioBroadcastItem(
      typename = typename!!,
      radioBroadcastItemFields = radioBroadcastItemFields
    )
  }
}
