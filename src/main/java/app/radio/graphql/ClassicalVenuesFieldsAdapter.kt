/*
 * Converts a venue's id and name between JSON and ClassicalVenuesFields, both as nullable strings.
 * fromJson picks the two names out in any order, and toJson writes both, nulls included, into an
 * object the caller has already opened.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalVenuesFieldsAdapter : Adapter<ClassicalVenuesFields> {
  /**
   * Position in this list is the branch number in fromJson: 0 for id, 1 for name.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalVenuesFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalVenuesFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A name absent from the object leaves its field null.
    return ClassicalVenuesFields(
      id = id,
      name = name
    )
  }
}
