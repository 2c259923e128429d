/*
 * Reads and writes ClassicalPerformerFields as JSON fields for Apollo. fromJson collects the id
 * and name keys into locals and builds the value once the reader yields no further listed name.
 * toJson delegates to writeClassicalPerformerFields, which emits the same two keys in list order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ClassicalPerformerFieldsAdapter : Adapter<ClassicalPerformerFields> {
  /**
   * Positions in this list are the indices matched in fromJson's when branches, so reordering it
   * means renumbering them.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "name",
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformerFields,
  ) {
    writeClassicalPerformerFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPerformerFields {
    // Each field starts null, so a key absent from the response gives a null property, and a
    // repeated key keeps its last value.
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    return ClassicalPerformerFields(
        id = id,
        name = name,
    )
  }

  fun writeClassicalPerformerFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformerFields,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
