package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetHomeContentQuery

/**
 * Holds the data list of GetHomeContentQuery.PodcastFeeds.
 */
object GetHomeContentPodcastFeedsAdapter : Adapter<GetHomeContentQuery.PodcastFeeds> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.PodcastFeeds {
      var data: List<GetHomeContentQuery.PodcastFeedItem?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry may be null. "data": null gives null, and [null, {...}]
          // gives a two-entry list whose first entry is null. obj(true) is used here as it is for
          // GetClassicalPlaylistByIdClassicalPlaylist2Adapter.
          0 -> data = GetHomeContentPodcastFeedItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeContentQuery.PodcastFeeds(
          data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.PodcastFeeds) {
      writer.name("data")
      GetHomeContentPodcastFeedItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
