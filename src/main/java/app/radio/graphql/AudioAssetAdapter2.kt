package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

object AudioAssetAdapter2 : a_2<RadioBroadcastItemFields.AudioAsset> {
  private val RESPONSE_NAMES: List<String> = listOf("duration", "url", "from", "until")

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItemFields.AudioAsset {
    var duration: Int? = null
    var url: String? = null
    var from: String? = null
    var until: String? = null
    // selectName returns an index into RESPONSE_NAMES, so the cases must follow its order: 0
    // duration, 1 url, 2 from, 3 until. Fields that are absent stay null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> duration = b_2.k.b(reader, customScalarAdapters)
        1 -> url = b_2.i.b(reader, customScalarAdapters)
        2 -> from = b_2.i.b(reader, customScalarAdapters)
        3 -> until = b_2.i.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return RadioBroadcastItemFields.AudioAsset(
        duration = duration,
        url = url,
        from = from,
        until = until
    )
  }

  override fun a(
    `writer`: d_2,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: RadioBroadcastItemFields.AudioAsset
  ) {
    // All four keys are written in RESPONSE_NAMES order, null values included.
    `writer`.n("duration")
    b_2.k.a(`writer`, customScalarAdapters, value.duration)
    `writer`.n("url")
    b_2.i.a(`writer`, customScalarAdapters, value.url)
    `writer`.n("from")
    b_2.i.a(`writer`, customScalarAdapters, value.from)
    `writer`.n("until")
    b_2.i.a(`writer`, customScalarAdapters, value.until)
  }
}
