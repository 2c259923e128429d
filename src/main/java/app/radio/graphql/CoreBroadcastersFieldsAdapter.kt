/*
 * Converts CoreBroadcastersFields to and from JSON one field at a time. Each string goes through
 * NullableStringAdapter, so JSON null maps to Kotlin null. Neither method opens or closes an
 * object, so the caller must already have the reader or writer inside one.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoreBroadcastersFieldsAdapter : Adapter<CoreBroadcastersFields> {
  /**
   * Order matters here because fromJson maps the index from selectName to these positions: 0 is
   * id, 1 is name and 2 is alias.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "alias"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoreBroadcastersFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("alias")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alias)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CoreBroadcastersFields {
    var id: String? = null
    var name: String? = null
    var alias: String? = null
    // Every field starts as null, so a field missing from the response, such as alias, stays null;
    // any index outside 0–2 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> alias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CoreBroadcastersFields(
      id = id,
      name = name,
      alias = alias
    )
  }
}
