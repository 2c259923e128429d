package app.graphql.adapters

import app.apollo.ResponseAdapter
import app.apollo.list
import app.apollo.nullable
import app.apollo.obj
import app.graphql.GetClassicalConcertsQuery.CmsConcerts
import app.graphql.GetClassicalConcertsQuery.Data
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Wraps the concert list. Entries are read by ArticleFieldsAdapter, and both the list and each
 * entry may be null.
 */
object ArticleListAdapter : ResponseAdapter<CmsConcerts> {
  private val RESPONSE_NAMES = listOf("data")

  override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsConcerts) {
    writer.n("data")
    // This chain must stay identical to the one in deserialize.
    nullable(list(nullable(obj(ArticleFieldsAdapter)))).serialize(writer, customScalarAdapters,
        value.data)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsConcerts {
    // Stays null if the data key is absent.
    var data: List<Data?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> data = nullable(list(nullable(obj(ArticleFieldsAdapter)))).deserialize(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CmsConcerts(
      data = data
    )
  }
}
