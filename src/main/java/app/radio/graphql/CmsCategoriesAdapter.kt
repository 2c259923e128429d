/*
 * Reads and writes the cms_categories field of the article categories. The nested value goes
 * through HeadlineCmsCategoriesNamedAdapter, wrapped with obj() and nullable().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CmsCategoriesAdapter : Adapter<HeadlineFields.CmsArticleCategories> {
    private val FIELD_NAMES: List<String> = listOf("cms_categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsArticleCategories {
        var categories: HeadlineFields.CmsCategoriesNamed? = null

        // Expects the reader to be already inside the object. A selectName result of 0 parses the
        // nested value, any other result ends the loop, and an absent field leaves categories
        // null.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> categories = HeadlineCmsCategoriesNamedAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return HeadlineFields.CmsArticleCategories(categories)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeadlineFields.CmsArticleCategories) {
        // Writes only the field name and its value, with no object braces. A null cmsCategories is
        // written as JSON null.
        writer.name("cms_categories")
        HeadlineCmsCategoriesNamedAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.cmsCategories)
    }
}
