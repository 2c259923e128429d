package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetNewsArticlesQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data for the news articles query, holding one nullable cms_articles page.
 */
object ArticlesAdapter : ResponseAdapter<GetNewsArticlesQuery.Data> {
    private val RESPONSE_NAMES = listOf("cms_articles")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticlesQuery.Data
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetNewsArticlesQuery.Data {
        // Null when cms_articles is missing or null.
        var _cmsArticles: GetNewsArticlesQuery.CmsArticlesPage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The page is parsed by PagedResultAdapter3. toJson uses the same adapter; keep
                // both calls on it.
                0 -> _cmsArticles = Adapters.nullable(Adapters.obj(PagedResultAdapter3)).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNewsArticlesQuery.Data(
            _cmsArticles
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticlesQuery.Data
    ) {
        writer.n("cms_articles")
        Adapters.nullable(Adapters.obj(PagedResultAdapter3)).serialize(writer, customScalarAdapters, value.cms_articles)
    }
}
