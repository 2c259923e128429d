/*
 * Decodes and encodes the top-level data of the podcast category lookup. It is a single
 * "podcast_categories" key whose object is handed to
 * GetPodcastCategoriesBySlugPodcastCategoriesAdapter. fromJson collects that value into Data, and
 * toJson writes it back under the same key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPodcastCategoriesBySlugQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetPodcastCategoriesBySlugDataAdapter : Adapter<GetPodcastCategoriesBySlugQuery.Data> {
    private val FIELD_NAMES = listOf("podcast_categories")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.Data {
        var podcastCategories: GetPodcastCategoriesBySlugQuery.PodcastCategories? = null
        // The labelled break exits the while loop as soon as selectName returns anything other
        // than 0.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nested categories object is read by GetPodcastCategoriesBySlugPodcastCategoriesAdapter through the same
                // wrapper that toJson uses to write it.
                0 -> podcastCategories = GetPodcastCategoriesBySlugPodcastCategoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without "podcast_categories" in the response, Data holds null instead of failing.
        return GetPodcastCategoriesBySlugQuery.Data(podcastCategories)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.Data) {
        // A null podcastCategories is written as JSON null under this key rather than left out, so
        // it reads back as null.
        writer.name("podcast_categories")
        GetPodcastCategoriesBySlugPodcastCategoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.podcastCategories)
    }
}
