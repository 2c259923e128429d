/*
 * Converts the top-level response data of GetNewsArticleByIdQuery, a single nullable cms_articles
 * object that GetNewsArticleByIdCmsArticlesAdapter parses and writes. toJson forwards to
 * writeValue, so both entry points give the same output. Neither opens the outer object; the
 * caller does that.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetNewsArticleByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetNewsArticleByIdDataAdapter : Adapter<GetNewsArticleByIdQuery.Data> {
    /**
     * Index 0 of this list is the only branch in fromJson; any other result from selectName stops
     * the loop.
     */
    private val RESPONSE_NAMES = listOf("cms_articles")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetNewsArticleByIdQuery.Data {
        var cmsArticles: GetNewsArticleByIdQuery.CmsArticles? = null
        // Each pass reads one listed field; once selectName gives something other than 0, the loop
        // exits and whatever was read is returned.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or absent "cms_articles" yields Data with cmsArticles null.
                // GetNewsArticleByIdCmsArticlesAdapter only runs when an object is present.
                0 -> cmsArticles = GetNewsArticleByIdCmsArticlesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNewsArticleByIdQuery.Data(
            cmsArticles = cmsArticles
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticleByIdQuery.Data,
    ) {
        // writeValue is public, so toJson and direct callers share one body.
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetNewsArticleByIdQuery.Data,
    ) {
        // The key is written even when cmsArticles is null, and the value is then JSON null.
        writer.name("cms_articles")
        // Uses the same GetNewsArticleByIdCmsArticlesAdapter.obj().nullable() chain as the read side, so output
        // reads back unchanged.
        GetNewsArticleByIdCmsArticlesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsArticles)
    }
}
