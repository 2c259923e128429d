package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.nullable
import app.apollo.obj
import app.apollo.stringScalarAdapter
import app.graphql.GetLiveVideoTokenUrlQuery.CoreChannel
import app.graphql.GetLiveVideoTokenUrlQuery.LiveVideo
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Fields are matched by their index in RESPONSE_NAMES: 0 is slug and 1 is live_video. Reordering
 * the list means renumbering the when branches.
 */
object SlugLiveVideoAdapter : ResponseAdapter<CoreChannel> {
  private val RESPONSE_NAMES = listOf("slug", "live_video")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CoreChannel) {
    writer.n("slug")
    stringScalarAdapter.serialize(writer, customScalarAdapters, value.slug)
    writer.n("live_video")
    nullable(obj(TokenUrlAdapter2)).serialize(writer, customScalarAdapters,
        value.liveVideo)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CoreChannel {
    var slug: String? = null
    var liveVideo: LiveVideo? = null

    // Keys may arrive in either order. A repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = stringScalarAdapter.deserialize(reader, customScalarAdapters)
        1 -> liveVideo = nullable(obj(TokenUrlAdapter2)).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Either field stays null when it is absent.
    return CoreChannel(
      slug = slug,
      liveVideo = liveVideo
    )
  }
}
