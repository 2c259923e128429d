package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.ProgramFieldsAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameOwnerAdapter : ResponseAdapter<GetHomeContentQuery.PodcastFeedItem> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeedItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastFeedItem {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has consumed the object's fields. Rewinding lets ProgramFieldsAdapter read the same
    // object again from its first field.
    reader.rewind()
    val podcastFields = ProgramFieldsAdapter.deserialize(reader, customScalarAdapters)
    // Throws NullPointerException when "__typename" was absent, instead of returning a partial
    // item.
    return GetHomeContentQuery.PodcastFeedItem(typename!!, podcastFields)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeedItem) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
      // The podcast fields go into the same object, right after "__typename".
      ProgramFieldsAdapter.toJson(writer, customScalarAdapters, value.podcastFields)
  }
}
