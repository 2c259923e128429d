/*
 * Converts between SearchQuery.SearchTotal and a JSON object that holds the nullable strings name
 * and value. fromJson collects keys until the object ends, and toJson writes both keys into an
 * object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads one search total: the result type's name and its count.
 */
object NameValueAdapter : Adapter<SearchQuery.SearchTotal> {
  private val FIELD_NAMES: List<String> = listOf("name", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchQuery.SearchTotal {
    var name: String? = null
    var value: String? = null
    while (true) {
      // selectName gives an index into FIELD_NAMES, so branches 0 and 1 must follow that list's
      // order; other keys are skipped, and the loop ends at the object's end.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SearchQuery.SearchTotal(name = name, value = value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SearchQuery.SearchTotal) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
