/*
 * Converts one audio-asset JSON object to RadioBroadcastFields.RadioAudioAsset and back, field by
 * field. The object's braces are left to the obj() wrapper that RadioBroadcastFieldsAdapter puts
 * around this adapter for each radio_audio_assets element.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads one audio asset of a broadcast: id, name, url and duration.
 */
object RadioAudioAssetAdapter : Adapter<RadioBroadcastFields.RadioAudioAsset> {
  /**
   * Position matters here: selectName returns the index of the matched name, so id is 0 and
   * duration is 3, matching the when branches below.
   */
  private val RESPONSE_NAMES = listOf("id", "name", "url", "duration")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastFields.RadioAudioAsset {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var duration: Int? = null
    // Loops until selectName gives an index with no branch. A key that never appears leaves its
    // field null, and a repeated key keeps the last value read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastFields.RadioAudioAsset(id = id, name = name, url = url, duration = duration)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RadioBroadcastFields.RadioAudioAsset) {
    // Every key is written, even when its value is null, in RESPONSE_NAMES order.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}
