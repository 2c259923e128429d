/*
 * Converts the search block of SearchQuery between JSON and SearchQuery.CoreSearch. fromJson fills
 * five local slots as selectName reports each listed key, then builds the result. toJson writes
 * the same five keys back in list order. The three page counts go through IntAdapter and must be
 * present. totals and data are lists of nested objects handed to NameValueAdapter and
 * SearchItemAdapter. Neither method opens or closes the surrounding object, so those braces are
 * left to the caller.
 */
package app.graphql.adapters

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SearchCoreSearchAdapter : Adapter<SearchQuery.CoreSearch> {
  /**
   * A name's position in this list is its branch number in fromJson's when, so "total" is 0 and
   * "data" is 4.
   */
  private val FIELD_NAMES: List<String> =
    listOf("total", "current_page", "last_page", "totals", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchQuery.CoreSearch {
    var total: Int? = null

    var currentPage: Int? = null

    var lastPage: Int? = null

    var totals: List<SearchQuery.SearchTotal?>? = null

    var data: List<SearchQuery.SearchHit?>? = null

    // Repeats until selectName gives a number outside 0..4, which the else branch turns into the
    // end of reading.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // Read the chain inside out: obj() handles one object, nullable() allows a null element,
        // list() reads a JSON array of those, and the outer nullable() allows the whole value to
        // be null.
        3 -> totals =
            NameValueAdapter.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        4 -> data =
            SearchItemAdapter.obj().nullable().list().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break;
      }
    }
    // A count that never arrived is still null here and !! throws NullPointerException. For
    // example {"total":42,"current_page":2,"last_page":5} gives CoreSearch(42, 2, 5, null, null).
    return SearchQuery.CoreSearch(
        total = total!!,
        currentPage = currentPage!!,
        lastPage = lastPage!!,
        totals = totals,
        data = data,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      SearchQuery.CoreSearch) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("current_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("last_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.lastPage)
    writer.name("totals")
    NameValueAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.totals)
    writer.name("data")
    SearchItemAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.data)
  }
}
