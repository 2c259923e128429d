/*
 * Parses and writes the response data of GetNewsArticlesQuery, whose cms_articles field holds one
 * page of articles as a nullable PagedResult. A present page must carry current_page and
 * last_page, because GetNewsArticlesPagedResultAdapter asserts both.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNewsArticlesQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNewsArticlesDataAdapter : Adapter<GetNewsArticlesQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_articles")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNewsArticlesQuery.Data {
        // Null when cms_articles is missing or JSON null; Data is then built with no page.
        var _cmsArticles: GetNewsArticlesQuery.PagedResult? = null
        // Ends when selectName returns anything other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The page is parsed by GetNewsArticlesPagedResultAdapter. toJson uses the same adapter; keep
                // both calls on it.
                0 -> _cmsArticles = GetNewsArticlesPagedResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNewsArticlesQuery.Data(
            _cmsArticles
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticlesQuery.Data
    ) {
        // The caller supplies the surrounding object; this writes only the one key and its value.
        writer.name("cms_articles")
        GetNewsArticlesPagedResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsArticles)
    }
}
