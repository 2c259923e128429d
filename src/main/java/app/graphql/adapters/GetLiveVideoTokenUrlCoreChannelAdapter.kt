/*
 * Converts one core channel of the live video token query between JSON and CoreChannel: an
 * optional slug string and an optional live_video object passed to
 * GetLiveVideoTokenUrlLiveVideoAdapter. toJson writes both keys, including null values, and
 * fromJson leaves any missing key as null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetLiveVideoTokenUrlQuery.CoreChannel
import app.graphql.GetLiveVideoTokenUrlQuery.LiveVideo
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetLiveVideoTokenUrlCoreChannelAdapter : Adapter<CoreChannel> {
  /**
   * Index 0 maps to slug and index 1 to live_video in the when of fromJson, so the list and the
   * branches must stay in step.
   */
  private val RESPONSE_NAMES = listOf("slug", "live_video")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CoreChannel) {
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("live_video")
    GetLiveVideoTokenUrlLiveVideoAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.liveVideo)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CoreChannel {
    var slug: String? = null
    var liveVideo: LiveVideo? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() surrounds the nested adapter with the object's start and end, and nullable()
        // accepts a JSON null.
        1 -> liveVideo = GetLiveVideoTokenUrlLiveVideoAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CoreChannel(
      slug = slug,
      liveVideo = liveVideo
    )
  }
}
