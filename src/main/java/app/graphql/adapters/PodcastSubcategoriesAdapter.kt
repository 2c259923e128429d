package app.graphql.adapters

import app.apollo.b_2
import app.apollo.a_2
import app.graphql.GetPodcastCategoriesBySlugQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object PodcastSubcategoriesAdapter : a_2<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData> {
    /**
     * A single key, so index 0 is the only branch in b.
     */
    private val FIELD_NAMES = listOf("podcast_subcategories")
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData {
        var podcastSubcategories: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategory?>? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The result type allows both a null list and null elements. a repeats this exact
                // wrapper chain, so change both together.
                0 -> podcastSubcategories = b_2.b(b_2.a(b_2.b(b_2.d(NameSlugAdapter, false)))).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing key yields null subcategories, not an error.
        return GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData(podcastSubcategories)
    }

    override fun a(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData) {
        writer.n("podcast_subcategories")
        b_2.b(b_2.a(b_2.b(b_2.d(NameSlugAdapter, false)))).a(writer, customScalarAdapters, value.podcastSubcategories)
    }
}
