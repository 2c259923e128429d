/*
 * Converts the podcast_categories container for GetPodcastCategoriesBySlugQuery: one nullable data
 * array whose nullable entries GetPodcastCategoriesBySlugPodcastSubcategoriesDataAdapter handles.
 * fromJson and toJson wrap that adapter the same way, so data written here reads back with its
 * nulls in the same places.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetPodcastCategoriesBySlugPodcastCategoriesAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastCategories> {
    /**
     * Index 0 is the only branch in fromJson.
     */
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPodcastCategoriesBySlugQuery.PodcastCategories {
        // Example: {"data":[null,{...}]} gives a two-entry list whose first entry is null, and
        // {"data":null} or a missing data key gives null.
        var _data: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData?>? = null
        // Stops at the first selectName result other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the element adapters that carry __typename in this package,
                // GetPodcastCategoriesBySlugPodcastSubcategoriesDataAdapter is wrapped without the true flag. toJson must use
                // the same chain.
                0 -> _data = GetPodcastCategoriesBySlugPodcastSubcategoriesDataAdapter.obj().nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPodcastCategoriesBySlugQuery.PodcastCategories(
            _data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPodcastCategoriesBySlugQuery.PodcastCategories
    ) {
        // Only the pair is written; the caller has already opened the enclosing object.
        writer.name("data")
        GetPodcastCategoriesBySlugPodcastSubcategoriesDataAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.data)
    }
}
