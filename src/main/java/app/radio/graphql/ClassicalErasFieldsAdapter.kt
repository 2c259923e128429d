/*
 * Reads and writes the id and name of a ClassicalErasFields inside an object the caller has
 * already opened. fromJson matches keys by their position in RESPONSE_NAMES and stops at the first
 * index outside 0..1, leaving any unseen key null. toJson always writes both keys, null or not, in
 * the same order.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalErasFieldsAdapter : Adapter<ClassicalErasFields> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "name")

  /**
   * A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalErasFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        else ->
          return ClassicalErasFields(
            id = id,
            name = name)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalErasFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
