package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object NameFieldAdapter : a_2<RadioPresenter2> {
  /**
   * The key's index here, 0, is what the when branch below matches.
   */
  private val RESPONSE_NAMES = listOf("name")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPresenter2
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * The loop stops on any selectName result other than 0. A missing "name" leaves
   * RadioPresenter2.name null.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioPresenter2 {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioPresenter2(name)
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioPresenter2
  ) {
    writer.n("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
  }
}
