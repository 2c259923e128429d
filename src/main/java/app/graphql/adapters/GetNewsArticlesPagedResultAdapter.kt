/*
 * Reads and writes one page of news articles: the current and last page numbers plus a nullable
 * list of nullable nodes handled by GetNewsArticlesNodeAdapter. When reading, the page numbers are
 * required and data is optional.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNewsArticlesQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetNewsArticlesPagedResultAdapter : Adapter<GetNewsArticlesQuery.PagedResult> {
  /**
   * Indices 0 to 2 map to the when branches in fromJson.
   */
  private val FIELD_NAMES = listOf("current_page", "last_page", "data")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticlesQuery.PagedResult {
    // Both page numbers start null and are asserted after the loop, so a page missing either key
    // throws NullPointerException instead of defaulting to 0.
    var currentPage: Int? = null
    var lastPage: Int? = null
    var dataField: List<GetNewsArticlesQuery.Node?>? = null
    // break@loop exits the while loop when selectName returns an index outside 0..2.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // IntAdapter reads a non-null number, so a JSON null here fails instead of leaving the
        // value null.
        0 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the page numbers, elements go through obj(true) rather than obj(false), and
        // toJson makes the same choice.
        2 -> dataField = GetNewsArticlesNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Example: {"current_page":2,"data":[]} fails on lastPage!!, while
    // {"current_page":2,"last_page":5} gives PagedResult(2, 5, null).
    return GetNewsArticlesQuery.PagedResult(currentPage!!, lastPage!!, dataField)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticlesQuery.PagedResult) {
    writer.name("current_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("last_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.lastPage)
    writer.name("data")
    // Uses the same chain as fromJson, so each element is buffered here as well before it is
    // written.
    GetNewsArticlesNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
