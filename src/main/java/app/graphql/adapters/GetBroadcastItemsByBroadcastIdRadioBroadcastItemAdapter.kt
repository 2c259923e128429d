/*
 * Reads and writes one RadioBroadcastItem as its __typename plus the fields of a fragment handled
 * by RadioBroadcastItemFieldsAdapter, all in one JSON object. fromJson scans the object for
 * __typename, rewinds, and lets the fragment adapter read the same object again. Callers must
 * therefore supply a buffered reader, as obj(true) does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.GetBroadcastItemsByBroadcastIdQuery.RadioBroadcastItem
import app.radio.graphql.RadioBroadcastItemFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetBroadcastItemsByBroadcastIdRadioBroadcastItemAdapter : Adapter<RadioBroadcastItem> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: RadioBroadcastItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object as __typename, not under a key of their own.
    RadioBroadcastItemFieldsAdapter.toJson(writer, customScalarAdapters, value.radioBroadcastItemFields)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItem {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object after the typename
    reader.rewind()
    val radioBroadcastItemFields = RadioBroadcastItemFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename leaves typename null, and the !! below then throws.
    return RadioBroadcastItem(
      __typename = typename!!,
      radioBroadcastItemFields = radioBroadcastItemFields
    )
  }
}
