/*
 * Reads and writes the nested podcast feed object of an episode, made of two nullable strings plus
 * core_broadcasters. core_broadcasters is a nullable list of nullable broadcaster objects, each
 * read through PodcastNameOnlyAdapter. It uses the same collect-then-construct loop as
 * EpisodeFieldsAdapter, which reaches it through obj().nullable().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object EpisodePodcastFeedAdapter : Adapter<EpisodeFields.PodcastFeed> {
  /**
   * The positions 0..2 here are the branch numbers in fromJson, so this list and the when branches must
   * change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "image_url",
    "core_broadcasters",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EpisodeFields.PodcastFeed {
    var __name: String? = null
    var __imageUrl: String? = null
    // Example: "core_broadcasters": [{...}, null] gives a two-item list whose second item is null.
    // "core_broadcasters": null leaves this variable null rather than an empty list.
    var __coreBroadcasters: List<EpisodeFields.CoreBroadcaster?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The same nested chain around PodcastNameOnlyAdapter appears in toJson. Change both places
        // together so that reading and writing stay in step.
        2 -> __coreBroadcasters =
            PodcastNameOnlyAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Absent keys stay null and none is required, so an empty object {} still builds a PodcastFeed
    // with all three values null.
    return EpisodeFields.PodcastFeed(
      name = __name,
      imageUrl = __imageUrl,
      coreBroadcasters = __coreBroadcasters
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EpisodeFields.PodcastFeed,
  ) {
    // Keys are written in the same order as RESPONSE_NAMES, each one present even when its value
    // is null.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("core_broadcasters")
    PodcastNameOnlyAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.coreBroadcasters)
  }
}
