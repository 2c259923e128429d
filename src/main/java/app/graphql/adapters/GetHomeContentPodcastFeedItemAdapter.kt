/*
 * Converts a podcast feed item of GetHomeContentQuery between JSON and its model, which pairs the
 * "__typename" string with the fields parsed by PodcastFieldsAdapter. Reading takes two passes
 * over the same object: one for the typename, then a rewind and a second pass by
 * PodcastFieldsAdapter. Writing puts both parts into one JSON object, with the typename first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.PodcastFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetHomeContentPodcastFeedItemAdapter : Adapter<GetHomeContentQuery.PodcastFeedItem> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeedItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastFeedItem {
    var typename: String? = null
    while(true) {
      // Only "__typename" is matched; the first other name or the end of the object breaks the
      // loop.
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has consumed the object's fields. Rewinding lets PodcastFieldsAdapter read the same
    // object again from its first field.
    reader.rewind()
    val podcastFields = PodcastFieldsAdapter.fromJson(reader, customScalarAdapters)
    // If the JSON had no "__typename", typename is still null and the !! throws
    // NullPointerException.
    return GetHomeContentQuery.PodcastFeedItem(typename!!, podcastFields)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeedItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No object is opened here; the caller supplies the enclosing braces.
      PodcastFieldsAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
  }
}
