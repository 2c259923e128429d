/*
 * Reads and writes RadioBroadcastItemFields.AudioAsset, which holds a duration, a url and a
 * from/until pair, as the bare members of an object whose braces the caller handles. fromJson
 * collects the four fields in any key order and returns once selectName yields an index with no
 * branch; toJson writes them back.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object RadioBroadcastItemAudioAssetAdapter : Adapter<RadioBroadcastItemFields.AudioAsset> {
  private val RESPONSE_NAMES: List<String> = listOf("duration", "url", "from", "until")

  /**
   * duration is read as an Int through NullableIntAdapter. The other three fields stay as strings,
   * and from and until are not parsed here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItemFields.AudioAsset {
    var duration: Int? = null
    var url: String? = null
    var from: String? = null
    var until: String? = null
    // selectName returns an index into RESPONSE_NAMES, so the cases must follow its order: 0
    // duration, 1 url, 2 from, 3 until. Fields that are absent stay null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Fields are passed by name, so reordering the AudioAsset constructor's parameters does not
    // swap values.
    return RadioBroadcastItemFields.AudioAsset(
        duration = duration,
        url = url,
        from = from,
        until = until
    )
  }

  override fun toJson(
    `writer`: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: RadioBroadcastItemFields.AudioAsset
  ) {
    // All four keys are written in RESPONSE_NAMES order, null values included.
    `writer`.name("duration")
    // duration goes through NullableIntAdapter, so a null duration is written as a JSON null.
    NullableIntAdapter.toJson(`writer`, customScalarAdapters, value.duration)
    `writer`.name("url")
    NullableStringAdapter.toJson(`writer`, customScalarAdapters, value.url)
    `writer`.name("from")
    NullableStringAdapter.toJson(`writer`, customScalarAdapters, value.from)
    `writer`.name("until")
    NullableStringAdapter.toJson(`writer`, customScalarAdapters, value.until)
  }
}
