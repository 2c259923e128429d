/*
 * Turns concert list items into summary ClassicalConcert models. Title fields come from the item,
 * while description and publish state fall back to the first embedded classical concert's overview
 * fields.
 */
package app.mapper

import app.graphql.GetClassicalConcertsQuery
import app.util.isNotNull
import nl.obleria.npo.domain.model.ClassicalConcert

class ClassicalConcertExtractor {
    fun extractConcerts(concerts: List<GetClassicalConcertsQuery.ConcertItem>): List<ClassicalConcert> {
        return concerts.mapNotNull { concertItem ->
            // Items without a classical concert in their body are skipped
            val concert = concertItem.body
                ?.firstOrNull { it?.onCmsArticleBodyClassicalConcert.isNotNull() }
                ?.onCmsArticleBodyClassicalConcert
                ?.concert
                ?: return@mapNotNull null

            val overview = concert.classicalConcertsOverviewFields
            // The image prefers the portrait URL, then landscape, and is an empty string when both
            // are missing. published is false when the overview fields are absent, and description
            // may stay null.
            ClassicalConcert(
                id = concertItem.id,
                name = concertItem.title,
                subtitle = concertItem.subtitle,
                description = concertItem.introduction ?: overview?.description,
                image = concertItem.cmsImagePortrait?.url
                    ?: concertItem.cmsImageLandscape?.url.orEmpty(),
                published = overview?.published ?: false
            )
        }
    }
}
