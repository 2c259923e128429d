package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object BroadcasterAdapter2 : x5.a_2<PodcastFields.PodcastFeed> {
  /**
   * The positions 0..2 here are the branch numbers in b, so this list and the when branches must
   * change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "image_url",
    "core_broadcasters",
  )

  public override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PodcastFields.PodcastFeed {
    var __name: String? = null
    var __imageUrl: String? = null
    var __coreBroadcasters: List<PodcastFields.CoreBroadcaster?>? = null
    // Fields may arrive in any order. Any other index ends the loop, and anything unread stays
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = x5.b_2.i.b(reader, customScalarAdapters)
        1 -> __imageUrl = x5.b_2.i.b(reader, customScalarAdapters)
        // The same nested chain around PodcastNameOnlyAdapter appears in a. Change both places
        // together so that reading and writing stay in step.
        2 -> __coreBroadcasters =
            x5.b_2.b(x5.b_2.a(x5.b_2.b(x5.b_2.d(PodcastNameOnlyAdapter, false, 1, null)))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PodcastFields.PodcastFeed(
      name = __name,
      imageUrl = __imageUrl,
      coreBroadcasters = __coreBroadcasters
    )
  }

  public override fun a(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PodcastFields.PodcastFeed,
  ) {
    writer.n("name")
    x5.b_2.i.a(writer, customScalarAdapters, value.name)
    writer.n("image_url")
    x5.b_2.i.a(writer, customScalarAdapters, value.imageUrl)
    writer.n("core_broadcasters")
    x5.b_2.b(x5.b_2.a(x5.b_2.b(x5.b_2.d(PodcastNameOnlyAdapter, false, 1, null)))).a(writer,
        customScalarAdapters, value.coreBroadcasters)
  }
}
