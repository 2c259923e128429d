/*
 * Reads and writes an occasion's id and name, both nullable strings. ClassicalOccasionsAdapter
 * calls it on the same object after it has read __typename and rewound. fromJson collects
 * whichever of the two names appear, and toJson writes both, null or not, into an object the
 * caller keeps open.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalOccasionsFieldsAdapter : Adapter<ClassicalOccasionsFields> {
  /**
   * Each entry's index is its branch number in fromJson: 0 for id, 1 for name.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalOccasionsFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalOccasionsFields {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ClassicalOccasionsFields(
      id = id,
      name = name
    )
  }
}
