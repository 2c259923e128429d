/*
 * Builds PodcastFeedData from one JSON object that carries both a __typename and the PodcastFields
 * fragment fields, and writes them back as one flat object. fromJson passes over the same object
 * twice, so it needs a reader that can rewind, such as the buffered one that obj(true) in
 * GetPodcastsByCategoryAndChannelPodcastFeedsAdapter provides.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then hands the whole object to PodcastFieldsAdapter for the fragment fields.
 */
object GetPodcastsByCategoryAndChannelPodcastFeedDataAdapter : Adapter<GetPodcastsByCategoryAndChannelQuery.PodcastFeedData> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPodcastsByCategoryAndChannelQuery.PodcastFeedData {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Keys other than __typename are skipped here and read by PodcastFieldsAdapter after the
        // rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // The loop consumed the object to its end, so the rewind above is what leaves keys for
    // PodcastFieldsAdapter to read.
    val podcastFields = app.radio.graphql.PodcastFieldsAdapter.fromJson(reader, customScalarAdapters)
    // Without a __typename key, __typename!! throws NullPointerException before the object is
    // built.
    return GetPodcastsByCategoryAndChannelQuery.PodcastFeedData(
      __typename = __typename!!,
      podcastFields = podcastFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPodcastsByCategoryAndChannelQuery.PodcastFeedData
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields are written into the same object right after __typename, not nested
    // under a key.
    app.radio.graphql.PodcastFieldsAdapter.toJson(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = value.podcastFields
      )
  }
}
