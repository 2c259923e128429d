package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetPodcastCategoriesBySlugQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PodcastCategoriesAdapter : a_2<GetPodcastCategoriesBySlugQuery.Data> {
    private val FIELD_NAMES = listOf("podcast_categories")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.Data {
        var podcastCategories: GetPodcastCategoriesBySlugQuery.PodcastCategories? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The nested categories object is read by DataWrapperAdapter2 through the same
                // wrapper that a uses to write it.
                0 -> podcastCategories = b_2.b(b_2.d(DataWrapperAdapter2, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Without "podcast_categories" in the response, Data holds null instead of failing.
        return GetPodcastCategoriesBySlugQuery.Data(podcastCategories)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.Data) {
        writer.n("podcast_categories")
        b_2.b(b_2.d(DataWrapperAdapter2, false)).a(writer, customScalarAdapters, value.podcastCategories)
    }
}
