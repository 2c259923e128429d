/*
 * Converts the search query's top-level response data to and from JSON. Its one field,
 * "core_search", is handed to SearchCoreSearchAdapter, wrapped so that the nested value is handled
 * as a JSON object that may be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.SearchQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CoreSearchAdapter : Adapter<SearchQuery.Data> {
    /**
     * The index of each name here is what the when below matches on, so 0 means "core_search".
     */
    private val RESPONSE_NAMES = listOf("core_search")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
        var coreSearch: SearchQuery.CoreSearch? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null leaves coreSearch null; otherwise SearchCoreSearchAdapter reads the
                // object.
                0 -> coreSearch = SearchCoreSearchAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchQuery.Data(
            coreSearch = coreSearch
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
        // The key is always written, and a null coreSearch is emitted as JSON null rather than
        // left out.
        writer.name("core_search")
        SearchCoreSearchAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coreSearch)
    }
}
