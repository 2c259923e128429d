/*
 * Maps a broadcaster object that carries only a nullable name between JSON and
 * ArticleFields.CoreBroadcaster. toJson writes the one key and fromJson reads it back; the object
 * braces are left to the caller.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same name-only shape as ArticleCoreBroadcasterRefAdapter but targets ArticleFields.CoreBroadcaster, so the two are not
 * interchangeable.
 */
object ArticleCoreBroadcasterAdapter : Adapter<ArticleFields.CoreBroadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name"
  )

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleFields.CoreBroadcaster
  ) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ArticleFields.CoreBroadcaster {
    // Stays null when the key is absent or holds JSON null, so an empty object still yields
    // CoreBroadcaster(name = null).
    var name: String? = null
    while (true) {
      // Any result other than 0 means no further "name" key, and the loop stops.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ArticleFields.CoreBroadcaster(
      name = name
    )
  }
}
