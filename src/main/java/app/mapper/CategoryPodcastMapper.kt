/*
 * Turns podcast feed results from the category-and-channel query into Podcast models, one per
 * input and in the same order; an empty input gives an empty list.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetPodcastsByCategoryAndChannelQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Podcast

class CategoryPodcastMapper {

    fun map(e: List<GetPodcastsByCategoryAndChannelQuery.PodcastFeedData>): List<Podcast> {
        // Fetched once per call and shared by every toEntity conversion below.
        val parser = ZonedDateTimeParser.getInstance()

        // Only the first link supplies url, and null or empty links give null. publishedAt
        // is parsed into a date.
        fun GetPodcastsByCategoryAndChannelQuery.PodcastFeedData.toEntity() = Podcast(
            id = podcastFields.id,
            mid = podcastFields.mid,
            name = podcastFields.name,
            slug = podcastFields.slug,
            thumbURL = podcastFields.thumbUrl,
            imageURL = podcastFields.imageUrl,
            description = podcastFields.descriptionHtml,
            url = podcastFields.links?.firstOrNull()?.url,
            publishedAt = parser.parseZonedDateTime(podcastFields.publishedAt),
            coreBroadcasters = podcastFields.coreBroadcasters?.map {
                // Null broadcaster entries are kept as Broadcaster objects with a null name; a
                // null list stays null.
                Broadcaster(it?.name)
            },
            orderType = podcastFields.orderType,
        )

        return e.map { it.toEntity() }
    }
}
