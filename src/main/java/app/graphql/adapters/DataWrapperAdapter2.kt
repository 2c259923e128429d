package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds the subcategory list of a podcast category lookup.
 */
object DataWrapperAdapter2 : ResponseAdapter<GetPodcastCategoriesBySlugQuery.PodcastCategories> {
    private val RESPONSE_NAMES = listOf("data")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastCategoriesBySlugQuery.PodcastCategories
    ) {
        toJson(writer, customScalarAdapters, value)
    }

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPodcastCategoriesBySlugQuery.PodcastCategories {
        // Null when data is missing. Entries may be null too; for example, [null] parses to a
        // one-element list holding null.
        var _data: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategory?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the element adapters that carry __typename in this package,
                // PodcastSubcategoriesAdapter is wrapped without the true flag. toJson must use
                // the same chain.
                0 -> _data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PodcastSubcategoriesAdapter))))
                    .deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPodcastCategoriesBySlugQuery.PodcastCategories(
            _data
        )
    }

    fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastCategoriesBySlugQuery.PodcastCategories
    ) {
        writer.n("data")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(PodcastSubcategoriesAdapter))))
            .serialize(writer, customScalarAdapters, value.data)
    }
}
