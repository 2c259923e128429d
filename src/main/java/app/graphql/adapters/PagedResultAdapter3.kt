package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetNewsArticlesQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PagedResultAdapter3 : a_2<GetNewsArticlesQuery.PagedResult> {
  /**
   * Indices 0 to 2 map to the when branches in b.
   */
  private val FIELD_NAMES = listOf("current_page", "last_page", "data")
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNewsArticlesQuery.PagedResult {
    var currentPage: Int? = null
    var lastPage: Int? = null
    var dataField: List<GetNewsArticlesQuery.Data?>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> currentPage = b_2.b.b(reader, customScalarAdapters)
        1 -> lastPage = b_2.b.b(reader, customScalarAdapters)
        // Unlike the page numbers, elements go through b_2.c with true rather than b_2.d with
        // false. a makes the same choice.
        2 -> dataField = b_2.b(b_2.a(b_2.b(b_2.c(TypenameObjectAdapter, true)))).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both page numbers are required, and !! throws NullPointerException when either is absent,
    // while data may be null. Example: {"current_page":1,"last_page":3} yields PagedResult(1, 3,
    // null).
    return GetNewsArticlesQuery.PagedResult(currentPage!!, lastPage!!, dataField)
  }
  override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetNewsArticlesQuery.PagedResult) {
    writer.n("current_page")
    b_2.b.a(writer, customScalarAdapters, value.currentPage)
    writer.n("last_page")
    b_2.b.a(writer, customScalarAdapters, value.lastPage)
    writer.n("data")
    b_2.b(b_2.a(b_2.b(b_2.c(TypenameObjectAdapter, true)))).a(writer, customScalarAdapters, value.data)
  }
}
