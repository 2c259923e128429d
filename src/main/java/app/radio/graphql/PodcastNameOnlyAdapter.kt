/*
 * Reads and writes only the name key of EpisodeFields.CoreBroadcaster.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PodcastNameOnlyAdapter : Adapter<EpisodeFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf(
    "name",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeFields.CoreBroadcaster {
    var _name: String? = null
    // Any selectName result other than 0 ends the loop. If name never matched, the result holds
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EpisodeFields.CoreBroadcaster(
      name = _name,
    )
  }

  /**
   * Writes the name even when it is null, and opens no object of its own, so the caller must have
   * begun one.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeFields.CoreBroadcaster) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
