/*
 * Converts one entry of the podcast category data, which holds a podcast_subcategories array of
 * nullable subcategories. GetPodcastCategoriesBySlugPodcastSubcategoryAdapter reads and writes
 * each subcategory. GetPodcastCategoriesBySlugPodcastCategoriesAdapter calls this adapter once per
 * entry of its data list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetPodcastCategoriesBySlugPodcastSubcategoriesDataAdapter : Adapter<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData> {
    /**
     * A single key, so index 0 is the only branch in fromJson.
     */
    private val FIELD_NAMES = listOf("podcast_subcategories")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData {
        // Null when the key is absent or JSON null, which differs from an empty array, which gives
        // an empty list.
        var podcastSubcategories: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategory?>? = null
        // break@loop exits the while loop rather than only the when.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The result type allows both a null list and null elements. toJson repeats this exact
                // wrapper chain, so change both together.
                0 -> podcastSubcategories = GetPodcastCategoriesBySlugPodcastSubcategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Example: {"podcast_subcategories":[{...},null]} yields a two-element list with a null
        // second element.
        return GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData(podcastSubcategories)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData) {
        // The key is always written, and a null list becomes JSON null; elements are wrapped with
        // obj() unbuffered, as in fromJson.
        writer.name("podcast_subcategories")
        GetPodcastCategoriesBySlugPodcastSubcategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.podcastSubcategories)
    }
}
