/*
 * Reads and writes a broadcaster as a one-key JSON object whose name may be null.
 * PodcastFieldsAdapter uses it for each item of core_broadcasters through
 * obj().nullable().list().nullable().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Name-only adapter for PodcastFields.CoreBroadcaster; ArticleCoreBroadcasterRefAdapter and ArticleCoreBroadcasterAdapter share this
 * shape but build other types.
 */
object PodcastCoreBroadcasterAdapter : Adapter<PodcastFields.CoreBroadcaster> {
  /**
   * The single entry at position 0 matches the only branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "name"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PodcastFields.CoreBroadcaster
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PodcastFields.CoreBroadcaster {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without name yields a CoreBroadcaster whose name is null.
    return PodcastFields.CoreBroadcaster(
      name = name
    )
  }
}
