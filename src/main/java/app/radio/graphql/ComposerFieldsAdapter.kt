package app.radio.graphql

import app.apollo.b_2
import app.apollo.a_2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

// No "fragment" wrapper.
object ComposerFieldsAdapter : a_2<ComposerFields> {
  /**
   * Index 0 is id and index 1 is name in the when branches. writeValue uses the same order.
   */
  private val RESPONSE_NAMES = listOf("id", "name")

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ComposerFields
  ) = writeValue(writer, customScalarAdapters, value)

  /**
   * Stops on any selectName result other than 0 or 1. Either key may be missing, leaving that
   * field null.
   */
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComposerFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = b_2.i.b(reader, customScalarAdapters)
        1 -> name = b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ComposerFields(
        id = id,
        name = name
    )
  }

  fun writeValue(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    value: ComposerFields
  ) {
    writer.n("id")
    b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
  }
}
