package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.SearchQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CoreSearchAdapter : ResponseAdapter<SearchQuery.Data> {
    private val RESPONSE_NAMES = listOf("core_search")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
        var coreSearch: SearchQuery.CoreSearch? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null leaves coreSearch null; otherwise PagedResultAdapter reads the
                // object.
                0 -> coreSearch = Adapters.nullable(Adapters.typed(PagedResultAdapter)).fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        // Data is returned even if core_search is absent, with coreSearch null.
        return SearchQuery.Data(
            coreSearch = coreSearch
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
        writer.name("core_search")
        // Uses the same nullable wrapper as the read side, so a null coreSearch is written as
        // null.
        Adapters.nullable(Adapters.typed(PagedResultAdapter)).toResponse(writer, customScalarAdapters, value.coreSearch)
    }
}
