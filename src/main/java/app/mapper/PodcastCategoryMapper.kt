/*
 * Maps only the first result's subcategories to PodcastCategory. An empty list, a null first
 * element or null subcategories yield an empty list.
 */
package app.mapper

import app.graphql.GetPodcastCategoriesBySlugQuery
import nl.obleria.npo.domain.model.PodcastCategory

class PodcastCategoryMapper {

    fun map(e: List<GetPodcastCategoriesBySlugQuery.PodcastSubcategoriesData?>) =
        (e.firstOrNull()?.podcastSubcategories ?: listOf()).map {
            PodcastCategory(
                name = it?.name,
                slug = it?.slug
            )
        }
}
