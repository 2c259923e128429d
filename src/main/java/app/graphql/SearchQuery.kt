/*
 * Builds the Apollo "Search" query, which calls core_search with a text query, an optional
 * channel, a list of types, a limit and a page number. SearchQueryAdapter writes these variables,
 * and CoreSearchAdapter reads the response into Data. Data wraps CoreSearch, which holds paging
 * numbers, per-name totals and a list of SearchHit results.
 */
package app.graphql

import app.graphql.adapters.CoreSearchAdapter
import app.graphql.adapters.SearchQueryAdapter
import app.graphql2.QueryRoot
import app.query.CoreSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * channel is wrapped in Optional because it is the only variable the document declares without
 * "!". Optional lets a caller tell an omitted channel apart from an explicit null. types is
 * declared [String]!, so the list itself is required but its items may be null, matching
 * List<String?>. Equality covers all five values.
 */
data class SearchQuery(
    val query: String,
    val channel: Optional<String?>,
    val types: List<String?>,
    val limit: Int,
    val page: Int,
) : Query<SearchQuery.Data> {

  override fun adapter(): Adapter<Data> = CoreSearchAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections come from CoreSearchQuery's shared instance rather than from the document
   * string, so both have to be changed together.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type) 
      .selections(CoreSearchQuery.INSTANCE.coreSearchSelections) 
      .build()

  override fun id(): String = "7d373c5ffe0c000e70d913138a1e4042bbf50e2c51fb72f6ba1809b7fa81118f"

  override fun document(): String = Companion.document()

  override fun name(): String = "Search"

  companion object {
    /**
     * The variable names and types here must match the values SearchQueryAdapter writes, since the
     * server checks them against this declaration.
     */
    fun document(): String = "query Search(\$query: String!, \$channel: String, \$types: [String]!, \$limit: Int!, \$page: Int!) { core_search(query: \$query, channel: \$channel, types: \$types, limit: \$limit, page: \$page) { total current_page last_page totals { name value } data { id type category category_id category_slug slug title url image_url } } }"
  }

  data class Data(
    val coreSearch: CoreSearch?,
  ) : Query.Data {
    override fun toString(): String = "Data(core_search=$coreSearch)"
  }

  /**
   * total, currentPage and lastPage are non-null, so the adapter needs all three in every
   * response, while the totals and data lists and their items may be missing.
   */
  data class CoreSearch(
    val total: Int,
    val currentPage: Int,
    val lastPage: Int,
    val totals: List<SearchTotal?>?,
    val data: List<SearchHit?>?,
  ) {
    override fun toString(): String =
        "Core_search(total=$total, current_page=$currentPage, last_page=$lastPage, totals=$totals, data=$data)"
  }

  /**
   * Each total is a name/value pair, and both parts are nullable strings even where the value
   * reads as a number.
   */
  data class SearchTotal(
    val name: String?,
    val value: String?,
  ) {
    override fun toString(): String = "Total(name=$name, value=$value)"
  }

  /**
   * Every field of a hit is nullable, so a result may lack its url, image or category details.
   */
  data class SearchHit(
    val id: String?,
    val type: String?,
    val category: String?,
    val categoryId: String?,
    val categorySlug: String?,
    val slug: String?,
    val title: String?,
    val url: String?,
    val imageUrl: String?,
  ) {
    override fun toString(): String =
        "Data1(id=$id, type=$type, category=$category, category_id=$categoryId, category_slug=$categorySlug" +
            ", slug=$slug, title=$title, url=$url, image_url=$imageUrl)"
  }
}
