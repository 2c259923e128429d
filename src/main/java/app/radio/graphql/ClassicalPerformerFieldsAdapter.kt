package app.radio.graphql

import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.apollo.a_2
import app.apollo.b_2

internal object ClassicalPerformerFieldsAdapter : a_2<ClassicalPerformerFields> {
  /**
   * This order fixes the branch numbers below: 0 is id and 1 is name.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "name",
  )

  override fun a(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformerFields,
  ) {
    writeClassicalPerformerFields(writer, customScalarAdapters, value)
  }

  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPerformerFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> id = b_2.i.b(reader, customScalarAdapters) as String?
        1 -> name = b_2.i.b(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    // Either field missing from the response stays null, which the constructor allows.
    return ClassicalPerformerFields(
        id = id,
        name = name,
    )
  }

  /**
   * Keys go out as id then name, matching RESPONSE_NAMES.
   */
  fun writeClassicalPerformerFields(
    writer: d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformerFields,
  ) {
    writer.n("id")
    b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
  }
}
