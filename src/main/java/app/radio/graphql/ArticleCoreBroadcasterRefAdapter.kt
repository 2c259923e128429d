/*
 * Reads and writes ArticleFields.CoreBroadcasterRef as a single optional name, with
 * NullableStringAdapter doing the value work in both directions.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Handles the single name key of ArticleFields.CoreBroadcasterRef; the surrounding object braces are
 * left to the caller.
 */
object ArticleCoreBroadcasterRefAdapter : Adapter<ArticleFields.CoreBroadcasterRef> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleFields.CoreBroadcasterRef
  ) {
    // Written even when value.name is null, so the output always carries the key, as in {"name":
    // null}.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArticleFields.CoreBroadcasterRef {
    // Remains null until selectName reports index 0. A missing "name" key therefore gives
    // CoreBroadcasterRef(name = null) rather than an error.
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ArticleFields.CoreBroadcasterRef(
      name = name
    )
  }
}
