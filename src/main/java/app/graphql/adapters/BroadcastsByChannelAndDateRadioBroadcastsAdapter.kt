package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.BroadcastsByChannelAndDateQuery

/**
 * Holds the data list of BroadcastsByChannelAndDateQuery.RadioBroadcasts.
 */
object BroadcastsByChannelAndDateRadioBroadcastsAdapter : Adapter<BroadcastsByChannelAndDateQuery.RadioBroadcasts> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BroadcastsByChannelAndDateQuery.RadioBroadcasts {
      var data: List<BroadcastsByChannelAndDateQuery.BroadcastEntry?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and each entry are nullable. "data": null yields null, and [{...}, null]
          // keeps the null as a second entry. obj(true) passes the object in the same way
          // GetClassicalPlaylistByIdOnCmsArticleBodyAdapter passes it to GetClassicalPlaylistByIdClassicalPlaylist2Adapter.
          0 -> data = BroadcastsByChannelAndDateBroadcastEntryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BroadcastsByChannelAndDateQuery.RadioBroadcasts(
          data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BroadcastsByChannelAndDateQuery.RadioBroadcasts) {
      writer.name("data")
      // The key is always written, including a null list.
      BroadcastsByChannelAndDateBroadcastEntryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
