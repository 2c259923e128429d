package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes the single "cms_categories" key. The categories stay null when that key is
 * absent.
 */
object CmsCategoriesAdapter : x5.a_2<HeadlineFields.CmsArticleCategories> {
    private val FIELD_NAMES: List<String> = listOf("cms_categories")

    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.CmsArticleCategories {
        var categories: HeadlineFields.CmsCategoriesNamed? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> categories = x5.b_2.b(x5.b_2.d(NameOnlyAdapter3, false, 1, null))
                    .b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The only constructor argument is the categories value, which may be null.
        return HeadlineFields.CmsArticleCategories(categories)
    }

    override fun a(writer: b6.d_2, customScalarAdapters: CustomScalarAdapters, value: HeadlineFields.CmsArticleCategories) {
        writer.n("cms_categories")
        x5.b_2.b(x5.b_2.d(NameOnlyAdapter3, false, 1, null))
            .a(writer, customScalarAdapters, value.cmsCategories)
    }
}
