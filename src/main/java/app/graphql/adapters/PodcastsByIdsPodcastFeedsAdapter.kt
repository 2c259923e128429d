/*
 * Converts a PodcastsByIdsQuery.PodcastFeeds object, made of a required "total" count plus an
 * optional list of items, between JSON and Kotlin. fromJson collects both keys in any order before
 * constructing the result, and toJson writes them back as "total" then "data".
 */
package app.graphql.adapters

import app.graphql.PodcastsByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PodcastsByIdsPodcastFeedsAdapter : Adapter<PodcastsByIdsQuery.PodcastFeeds> {
  private val FIELD_NAMES: List<String> = listOf("total", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PodcastsByIdsQuery.PodcastFeeds {
    // total stays null until the "total" key is read; if the response lacks that key, the !! below
    // throws a NullPointerException.
    var total: Int? = null

    var `data`: List<PodcastsByIdsQuery.Item?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element before PodcastsByIdsItemAdapter reads it. Both the list and its
        // entries may be null.
        1 -> data =
            PodcastsByIdsItemAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    return PodcastsByIdsQuery.PodcastFeeds(
        total = total!!,
        `data` = `data`,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PodcastsByIdsQuery.PodcastFeeds) {
    writer.name("total")
    // IntAdapter takes a non-null Int, which matches the required total property.
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("data")
    PodcastsByIdsItemAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.`data`)
  }
}
