package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object UrlFieldAdapter : a_2<RadioPhotoAssets2> {
  /**
   * Each key's index in this list is the number the when branch below matches, so reorder both
   * together.
   */
  private val RESPONSE_NAMES = listOf("url")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPhotoAssets2
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * The loop ends on any selectName result other than 0. If "url" is absent, the result's url
   * stays null.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioPhotoAssets2 {
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioPhotoAssets2(url)
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPhotoAssets2
  ) {
    writer.n("url")
    b_2.i.a(writer, customScalarAdapters, value.url)
  }
}
