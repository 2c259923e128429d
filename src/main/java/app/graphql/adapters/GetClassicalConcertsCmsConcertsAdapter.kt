/*
 * Converts the CmsConcerts result of GetClassicalConcertsQuery to and from a JSON object whose
 * only key is data, a nullable list of nullable concert items.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertsQuery.CmsConcerts
import app.graphql.GetClassicalConcertsQuery.ConcertItem
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalConcertsCmsConcertsAdapter : Adapter<CmsConcerts> {
  private val RESPONSE_NAMES = listOf("data")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: CmsConcerts) {
    writer.name("data")
    // The chain applies from the outside in: a nullable list, then the list, then nullable
    // entries, then objects. So {"data": [{...}, null]} becomes a two-entry list whose second
    // entry is null.
    GetClassicalConcertsConcertItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.data)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CmsConcerts {
    var data: List<ConcertItem?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing data key leaves data null, and selectName skips any key other than data.
        0 -> data = GetClassicalConcertsConcertItemAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CmsConcerts(
      data = data
    )
  }
}
